/*
 * Opens a web page through a view intent when the device is online, notifies the FacebookAction
 * listener, and reads a stored like flag. getInstance must run before doFaceBookLike, because
 * getInstance is what sets the static listener to the FacebookManager singleton.
 */
package com.garlevel.facebook;

import android.content.Intent;
import android.net.Uri;

import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

public class FacebookLike {

	private static FacebookLike instance;
	private static FacebookAction facebookAction;

	private FacebookLike() {
	}

	public static FacebookLike getInstance() {
		if (instance == null) {
			instance = new FacebookLike();
		}

		facebookAction = FacebookManager.getInstance();

		return instance;
	}

	public boolean doFaceBookLike() {

		FrontlineSoldierMidlet.getInstance();
		if (FrontlineSoldierMidlet.apponAds.isOnline()) {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://m.facebook.com/examplestudio"));
			FrontlineSoldierMidlet.getInstance().startActivity(intent);
			// The listener is notified as soon as the intent is started, without waiting for
			// anything on the page.
			if (facebookAction != null) {
				facebookAction.onFbLikeComplete();
			}
			return true;
		} else {
			GameActivity.getInstance().showToast("Please Chk network conection");
			return false;
		}

	}

	public boolean isFBLiked() {
		// Returns false when no FBLike value is stored. A stored value that is not a Boolean makes
		// the cast throw.
		return GlobalStorage.getInstance().getValue("FBLike") != null ? (Boolean) GlobalStorage
				.getInstance().getValue("FBLike") : false;
	}
}
