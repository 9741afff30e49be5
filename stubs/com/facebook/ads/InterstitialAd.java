// Stand-in for the Facebook Audience Network interstitial: no network; loadAd leaves it loaded,
// show() plays a user closing the ad at once, destroy() unloads it.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {}
	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}
	public void loadAd() {
		loaded = true;
		if (listener != null) listener.onAdLoaded(this);
	}
	public boolean isAdLoaded() {
		return loaded;
	}
	public void show() {
		loaded = false;
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
			listener.onInterstitialDismissed(this);
		}
	}
	public void destroy() {
		loaded = false;
	}
}
