/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
 * the game calls.
 */
package com.google.android.gms.ads;

public class FullScreenContentCallback {
	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	public void onAdShowedFullScreenContent() {
	}

	public void onAdImpression() {
	}
}
