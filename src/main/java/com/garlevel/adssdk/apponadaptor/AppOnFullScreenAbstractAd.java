package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;

/**
 * Base of the full-screen ad adaptors of the waterfall.
 */
public abstract class AppOnFullScreenAbstractAd {
	protected final ApponAdsListener listener;

	public AppOnFullScreenAbstractAd(Activity context, ApponAdsListener listener) {
		this.listener = listener;
	}

	public abstract void fetchAd();

	public abstract void displayAd();

	public abstract boolean isAdLoaded();

	public abstract void setRetryCount(int retryCount);

	public abstract int getRetrayCount();

	/** The adaptor's name, as the listener is told it. */
	public String getName() {
		return getClass().getSimpleName();
	}
}
