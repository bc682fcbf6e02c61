package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's interstitial, which is not rebuilt here: it loads and shows
 * nothing, so the app runs without an ad service.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void show() {
	}
}
