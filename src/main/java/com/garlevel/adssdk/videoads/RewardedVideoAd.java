package com.garlevel.adssdk.videoads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the rewarded-video ad network, which can't be had here. An ad is available once
 * init has run (and the server switch showVideoAds is on); showing one completes at once and
 * rewards the listener on the main thread.
 */
public class RewardedVideoAd {
	public static int MAX_ADS_ALLOWED = 10;
	public static boolean showVideoAds = true;

	private static RewardedVideoAd instance;
	private RewardedVideoAdListener listener;
	private boolean initialised;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static RewardedVideoAd getInstance() {
		if (instance == null) {
			instance = new RewardedVideoAd();
		}
		return instance;
	}

	public void setListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void init(Activity activity) {
		initialised = true;
		if (listener != null) {
			listener.adAvailable();
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public boolean isRewardedVideoAdAvailable() {
		return initialised && showVideoAds;
	}

	public void showRewardedAd() {
		if (!isRewardedVideoAdAvailable()) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.rewardCoins();
				}
			}
		});
	}
}
