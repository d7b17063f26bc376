package com.garlevel.adssdk.consent;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ads consent service, which can't be had here: consent is given at once.
 */
public class GoogleMobileAdsConsentManager {

	public interface OnConsentGatheringCompleteListener {
		void consentGatheringComplete(ConsentError error);
	}

	/** Why consent could not be gathered; never made here, as consent is given at once. */
	public static class ConsentError {
		public int getErrorCode() {
			return 0;
		}

		public String getMessage() {
			return null;
		}
	}

	private static GoogleMobileAdsConsentManager instance;
	private boolean consentGiven;

	public static GoogleMobileAdsConsentManager getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleMobileAdsConsentManager();
		}
		return instance;
	}

	public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
		consentGiven = true;
		listener.consentGatheringComplete(null);
	}

	public boolean canRequestAds() {
		return consentGiven;
	}
}
