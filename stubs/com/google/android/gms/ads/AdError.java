/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
 * the game calls.
 */
package com.google.android.gms.ads;

/** Never made here: loading and showing an ad always succeed. */
public class AdError {
	public int getCode() {
		return 0;
	}

	public String getMessage() {
		return null;
	}

	public String getDomain() {
		return null;
	}
}
