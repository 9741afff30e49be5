// Stand-in for the Facebook Audience Network interstitial listener: the ad service can't be had here.
package com.facebook.ads;

public interface InterstitialAdListener {
	void onError(Ad ad, AdError adError);
	void onAdLoaded(Ad ad);
	void onInterstitialDisplayed(Ad ad);
	void onInterstitialDismissed(Ad ad);
	void onAdClicked(Ad ad);
	void onLoggingImpression(Ad ad);
}
