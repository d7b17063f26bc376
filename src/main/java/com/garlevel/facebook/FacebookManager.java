/*
 * Singleton that implements FacebookAction, holds the like and shear flags and a count, and offers
 * a static network check. doLike goes through FacebookLike, which calls back into this instance.
 * The constructor stores the main activity in a static context field, so that field is set only
 * after the first getInstance.
 */
package com.garlevel.facebook;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;

public class FacebookManager implements FacebookAction {

	private static FacebookManager instance;

	public static Context activityContext;

	private boolean isShearCompleted = false;
	private boolean isLikeCompleted = false;
	private int fbcount;

	private FacebookManager() {
		activityContext = FrontlineSoldierMidlet.getInstance();
	}

	public static FacebookManager getInstance() {
		if (instance == null) {
			instance = new FacebookManager();
		}
		return instance;
	}

	public void loadRms() {

	}

	public void doLike() {
		FacebookLike.getInstance().doFaceBookLike();
	}

	public void doShear() {
	}

	private void publishFeedDialog() {

	}

	/**
	 * Returns true whenever the system reports active network info, and false when the
	 * connectivity service or that info is null.
	 */
	public static final boolean checkInternetConnection() {
		ConnectivityManager connectivity = (ConnectivityManager) FrontlineSoldierMidlet
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				return true;
			}
		}
		return false;
	}

	public void setShearCompleted(boolean isShearCompleted) {
		this.isShearCompleted = isShearCompleted;
	}

	public boolean isShearCompleted() {
		return this.isShearCompleted;
	}

	public int getFbcount() {
		return fbcount;
	}

	public void setFbcount(int fbcount) {
		this.fbcount = fbcount;
	}

	public void setLikeCompleted(boolean isLikeCompleted) {
		this.isLikeCompleted = isLikeCompleted;
	}

	public boolean isAlreadyLiked() {
		return isLikeCompleted;
	}

	@Override
	public void onFbShearComplete() {
		// Once shear is marked complete, later callbacks leave fbcount unchanged.
		if (isShearCompleted) {
			return;
		}

		// The count is capped at 1: a count of 0 becomes 1 and then stays at 1.
		if (fbcount < 1) {
			fbcount++;
		}

	}

	@Override
	public void onFbLikeComplete() {
		if (isAlreadyLiked()) {

		}

	}
}
