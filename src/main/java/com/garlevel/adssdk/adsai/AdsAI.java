package com.garlevel.adssdk.adsai;

import android.app.Activity;

import com.garlevel.adssdk.AppOnAds;

/**
 * Stand-in for the remote ad waterfall service, which can't be had here: it holds a local
 * waterfall and loads no network ads of its own.
 */
public class AdsAI {
	private final WaterfallGenerator waterfallGenerator = new WaterfallGenerator();

	public AdsAI(Activity activity, AppOnAds appOnAds) {
	}

	public WaterfallGenerator getWaterfallGenerator() {
		return waterfallGenerator;
	}

	/** No remote waterfall: nothing to load. */
	public void loadWaterfallAD() {
	}
}
