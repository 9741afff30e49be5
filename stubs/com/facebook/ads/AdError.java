// Stand-in for the Facebook Audience Network error: the ad service can't be had here.
package com.facebook.ads;

public class AdError {
}
