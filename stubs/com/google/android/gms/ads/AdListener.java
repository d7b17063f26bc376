/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
 * the game calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
