/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members
 * the game calls.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
