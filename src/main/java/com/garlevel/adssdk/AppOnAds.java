/*
 * Decides, each time the game asks for an ad, whether to show a house ad or a loaded AdMob
 * interstitial, or only to record an empty slot. It also reports shows, clicks and empty slots to
 * Analytics. loadAd filters requests by time window and premium state, then posts start to the ads
 * activity's handler. The interstitial callbacks clear the reference and reload after dismissal or
 * failure to show, and the dismissal time restarts the window. attachActivity creates the
 * HouseAdDialog, so house ads exist only after it runs. Dialog dismissals that arrive while no
 * activity is attached are queued and replayed by excecuteDismissEntry.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOnAds {
	/**
	 * this class holds all information, all reminders etc about ads
	 */
	public static final int APP_START = 0;
	public static final int APP_MIDDLE = 1;
	public static final int APP_END = 2;

	private static final String TAG = "GDPR";

	private AppOnAdActivity context;

	private static final int ID_MOPUB = 0;
	private static final int ID_HOUSE_AD = 1;

	private int level = 0;

	/**
	 * Status codes handed to showAdsDialogue. STATUS_NO_DIALOG marks that no dialog status is
	 * active.
	 */
	public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
	public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
	public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
	public static final int STATUS_NO_DIALOG = 3;

	/**
	 * Static, so it is shared by every AppOnAds object. setDismissDialog resets it only when the
	 * dismissed status matches.
	 */
	private static int dialogStatus;

	private boolean isAbortOperation = false;

	/**
	 * Statuses whose dismissal arrived while no activity was attached, kept in arrival order for
	 * excecuteDismissEntry.
	 */
	private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();

	public static boolean ON_DEVICE_DEBUG = false;

	public static AppOnAds instance;

	/**
	 * Advanced on every start outcome, including an empty slot. It serves as the analytics Index
	 * and as the gate against the house ad's start threshold.
	 */
	public static int soFarAdsShown = 0;
	
	public static final int VERSION_NO = 1;
	

	private boolean waitUntilLoaded = false;
	
	/**
	 * Set both when loadAd accepts a request and when an interstitial is dismissed, so the
	 * throttle window counts from the later of the two.
	 */
	private  long lastAdShownTime = 0;
	public long videoAdsTimer = 0;
	

	private static final int TOTAL_AD_NETWORKS = 2;
	
	private long lastStoredTime = -1;
	
	public static boolean firstTimeSkipAd = false;

	private int location;

	private int lastLocation = 0;
	
	private boolean houseAdInit=false;
	
	public static boolean showReminders = true;
//======================================================================

	AdsAI adsAI;
	/**
	 * Construction time, in milliseconds. The analytics overalltime field is the number of seconds
	 * since then.
	 */
	private long overallTime;


	
	public class PleaseWait extends Dialog {

		public PleaseWait(Context context) {

			super(context);	
		}
	}

	//===========================================================================

	
	public AppOnAds(Activity activity) {
		// Each construction overwrites the static instance, so it points at the newest object.
		instance = this;
		adsAI = new AdsAI(activity, this);
		overallTime = System.currentTimeMillis();
	}
	 public void adShownForAnalytics(String adName){
		 		
		 		// Example: constructed 90500 ms ago gives 90, since integer division drops the
		 		// remainder.
		 		long totalTime = (System.currentTimeMillis() - overallTime) / 1000;
		 		String showExitAd = "false";
		 		
		 		if(lastLocation == 2){
		 			showExitAd = "true";
		 		}

		 		// Seconds since lastStoredTime, which is set whenever an ad is shown. For the
		 		// first ad, and while lastStoredTime is still -1, it is forced to 0, since -1
		 		// would give roughly the epoch in seconds.
		 		long delay = (System.currentTimeMillis() - lastStoredTime) / 1000;

		 		if (soFarAdsShown == 1 || lastStoredTime < 0) {
		 			delay = 0;
		 		}

		 		// Keys and values are parallel arrays, so their order must match position by
		 		// position.
		 		String[] keys  = {"Index", "Name", "geo", "delay", "exit", "overalltime"};
		 		String[] values   = {""+AppOnAds.soFarAdsShown,adName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay, showExitAd, ""+totalTime};

		 		Analytics.getInstance();
				Analytics.logEventWithData("AdShownNew", keys, values);
				printMessage("AdShownNew", values);

			
	 
	 }
	 
	 /**
	  * Sends the same six fields as adShownForAnalytics under a different event name. The delay is
	  * measured from the last ad shown, not from the last click.
	  */
	 public void adClickedForAnalytics(String adName){
			
		 	long totalTime = (System.currentTimeMillis() - overallTime) / 1000;
	 		String showExitAd = "false";
	 		
	 		if(lastLocation == 2){
	 			showExitAd = "true";
	 		}
	 		

	 		
	 		long delay = (System.currentTimeMillis() - lastStoredTime) / 1000;

	 		if (soFarAdsShown == 1 || lastStoredTime < 0) {
	 			delay = 0;
	 		}
	 		
	 		String[] keys  = {"Index", "Name", "geo", "delay", "exit", "overalltime"};
	 		
	 		String[] values   = {""+AppOnAds.soFarAdsShown,adName, adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay, showExitAd, ""+totalTime};
	 		Analytics.getInstance();
			Analytics.logEventWithData("AdClickedNew", keys, values);
			printMessage("AdClickedNew", values);

	 }
	 
	 /**
	  * The message fills the Name slot. start passes "mediation" when no interstitial was
	  * available.
	  */
	 public void inventryLeftEmptry(String message){
		 
		 	long totalTime = (System.currentTimeMillis() - overallTime) / 1000;
	 		String showExitAd = "false";
	 		
	 		if(lastLocation == 2){
	 			showExitAd = "true";
	 		}
	 	

	 		
	 		long delay = (System.currentTimeMillis() - lastStoredTime) / 1000;

	 		if (soFarAdsShown == 1 || lastStoredTime < 0) {
	 			delay = 0;
	 		}
	 		
	 		String[] keys  = {"Index", "Name", "geo", "delay", "exit", "overalltime"};
	 		String[] values   = {""+AppOnAds.soFarAdsShown,message, adsAI.getWaterfallGenerator().getLocalGeoShortcode(), ""+delay, showExitAd, ""+totalTime};

	 		Analytics.getInstance();
			Analytics.logEventWithData("EmptryInventryNew", keys, values);
			printMessage("EmptryInventryNew", values);

	 }
	 
	 

	public void setup(final Activity context2) {
		
		loadAdmob();
		videoAdsTimer = System.currentTimeMillis();

	}
 InterstitialAd mInterstitial;
 private boolean admobLoadFailed = false;
 /**
  * Loading is asynchronous: mInterstitial is set only in onAdLoaded. A load failure sets
  * admobLoadFailed, and start then requests one new load at the next opportunity.
  */
 private void loadAdmob(){
	 AdRequest adRequest = new AdRequest.Builder().build();
     String adID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
     InterstitialAd.load(AppOnAdActivity.getAdsActivity(), adID, adRequest,new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd interstitialAd) {
					// The mInterstitialAd reference will be null until
					// an ad is loaded.
					mInterstitial = interstitialAd;

					Log.i(TAG, "onAdLoaded");

					mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
						@Override
						public void onAdDismissedFullScreenContent() {
							// Called when fullscreen content is dismissed.
							// Make sure to set your reference to null so you don't
							// show it a second time.
							mInterstitial = null;
							// Reloading straight after dismissal aims to have an interstitial
							// ready for the next start.
							loadAdmob();
							// The dismissal time restarts the loadAd throttle, so the delay counts
							// from when the user closed the ad.
							lastAdShownTime = System.currentTimeMillis();
							Log.i(TAG, "The ad was dismissed.");
						}

						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							// Called when fullscreen content failed to show.
							// Make sure to set your reference to null so you don't
							// show it a second time.
							mInterstitial = null;
							// A failed show reloads but leaves lastAdShownTime alone, so the
							// throttle still counts from when loadAd accepted the request.
							loadAdmob();
							Log.i(TAG, "The ad failed to show.");
						}

						@Override
						public void onAdShowedFullScreenContent() {
							// Called when fullscreen content is shown.
							Log.i(TAG, "The ad was shown.");
						}

						@Override
						public void onAdImpression() {
							// Called when an impression is recorded for an ad.
							super.onAdImpression();

							Log.i(TAG, "On Ad Impression.");

						}
					});
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					Log.i(TAG, loadAdError.getMessage());
					mInterstitial = null;
					admobLoadFailed = true;

					String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(),
							loadAdError.getMessage());

					System.out.println("ADMOB FAILED: " + error);

				}
			});
	 
 }
	/**
	 * Returns early only when an activity is attached and offline. With no activity attached, the
	 * waterfall load is still posted. Exceptions while posting are swallowed.
	 */
	public void reloadMopubAd(final String location) {
		if (context != null) {
			if (!isOnline()) {
				return;
			}
		}
		
		try {
			AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
				@Override
				public void run() {

					adsAI.loadWaterfallAD();
					Log.v("ADS", "Load mopub ad at: " + location);

				}
			});
		} catch (Exception e) {

		}


	}

	/**
	 * Also creates the house ad dialog. Repeat calls only replace the activity, because
	 * setupHouseAd runs once per object.
	 */
	public void attachActivity(AppOnAdActivity context) {

		this.context = context;
		setupHouseAd();
	}

	public AppOnAdActivity getContext() {
		return context;

	}

	/**
	 * While detached, setDismissDialog queues statuses instead of dismissing, and isOnline reports
	 * false.
	 */
	public void dettachActivity() {
		this.context = null;
	}

	public boolean isAbortOperation() {
		return isAbortOperation;
	}

	/**
	 * Location can be START, MIDDLE, END
	 * 
	 * @param location
	 */
	public void loadAd(int location) {
		 // Recorded before the throttle checks, so the analytics exit flag follows even requests
		 // that are rejected.
		 lastLocation = location;
		// Any location other than APP_START clears waitUntilLoaded.
		if (location != 0 ) {
			waitUntilLoaded = false;
		}

		// lastAdShownTime starts at 0, so the first call always passes. After that, calls within
		// MIDDLE_AD_TIME_DELAY milliseconds of the last accepted request or dismissal return.
		if ( (System.currentTimeMillis() - lastAdShownTime) < AdsConstants.MIDDLE_AD_TIME_DELAY) {
			return;
		}
		if (GameActivity.premiumVesion == true) {
			return;
		}
		level = ID_MOPUB;
		this.location = location;
		isAbortOperation = false;
		// Stamped on acceptance, before anything is shown. A second call inside the window returns
		// even if this one ends as an empty slot.
		lastAdShownTime = System.currentTimeMillis();
		try {
			AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
				@Override
				public void run() {

					start(ID_MOPUB);

				}
			});
		} catch (Exception e) {

		}

	}

	public void adLoaded() {
	}

	/**
	 * getPackageInfo throws when a package is missing. Each exception is caught and counted as not
	 * installed, and two package names are tried.
	 */
	public static boolean isGooglePlayInstalled(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		boolean app_installed = false;
		try {
			PackageInfo info = pm.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
			if (info != null) {
				app_installed = true;
			} else {
				app_installed = false;
			}
		} catch (Exception e) {
			app_installed = false;
		}

		// fall back to the old market package name

		if (app_installed == false) {
			try {
				PackageInfo info = pm.getPackageInfo("com.google.market", PackageManager.GET_ACTIVITIES);

				if (info != null) {
					app_installed = true;
				}
			} catch (Exception e) {

			}
		}

		return app_installed;
	}

	/**
	 * Priority order, traced from the checks below. A fully ready house ad comes first once
	 * soFarAdsShown reaches its start threshold: for example, with a threshold of 3 and a count of
	 * 3, the house ad wins. Otherwise the interstitial is shown, then a house ad under a looser
	 * readiness test, and otherwise the empty slot is only counted.
	 */
	private void start(int id) {

		
		if (dialog != null && soFarAdsShown >= dialog.getHouseAd().getStartFrom()
				&& dialog.getHouseAd().isAdLoaded() && !dialog.getHouseAd().isAdOver()
				&& dialog.getHouseAd().actualAdLoaded()) {
			showHouseAd();
			return;
		}
		if (mInterstitial != null) {
			lastStoredTime  = System.currentTimeMillis();
			// Counted before show, so the analytics Index already includes this ad.
			soFarAdsShown++;
			mInterstitial.show(GameActivity.getInstance());
		} else {
			// After a failed load, a new interstitial load is requested for the next opportunity.
			if (admobLoadFailed) {
				admobLoadFailed = false;
				loadAdmob();
			}
			// Passes if either loaded flag is set. Both branches log an empty inventory because
			// the interstitial was not available.
			if (dialog != null && (dialog.getHouseAd().isAdLoaded() || dialog.getHouseAd().actualAdLoaded())) {
				showHouseAd();
				inventryLeftEmptry("mediation");
				
			} else {
				// The count advances even though nothing is shown, so Index numbers empty slots
				// too.
				soFarAdsShown++;
				inventryLeftEmptry("mediation");
				
			}
		}
		
	}
	/**
	 * Uses dialog without a null check. The shown callers test dialog first. It stops the game
	 * canvas thread, then raises the ad dialog status, which shows only when an activity is
	 * attached.
	 */
	public void showHouseAd() {
		soFarAdsShown++;
		GameActivity.getInstance().getCanvas().threadStop();
		lastStoredTime  = System.currentTimeMillis();
		setShowDialog(STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);
		dialog.getHouseAd().houseAdShown();
		Analytics.getInstance().houseAdShown();
	}

	private void adsLoadFailed(String log, int id) {
		showToast("Failed::  " + level);
		// Retries start only while level is below 2.
		if (level < 2) {
			start(location);
		}
	}

	public boolean isOnline() {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	private void showToast(final String txt) {
	}

	/**
	 * Non-wait statuses always reach showAdsDialogue when attached. The wait status is shown only
	 * at APP_START but always posts start. Example: at APP_MIDDLE, a wait status shows no dialog
	 * yet still runs start.
	 */
	public void setShowDialog(final int status) {
		dialogStatus = status; 
		if (context != null) {
			if ((location == APP_START && status == AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG)
					|| status != AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
				if (context != null) {
					AppOnAdActivity.adsActivity.showAdsDialogue(status);
				}
			}
			if (status == AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG) {

				try {
					AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
						@Override
						public void run() {

							start(location);

						}
					});
				} catch (Exception e) {

				}

			}
		}
	}

	/**
	 * The UI dismissal happens only for the wait status at APP_START. Without an attached
	 * activity, the status is queued for later.
	 */
	public void setDismissDialog(final int status) {
		if (status == dialogStatus) {
			dialogStatus = STATUS_NO_DIALOG;
		}
		if (context != null) {
			if ((location == APP_START && status == AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG)) {
				AppOnAdActivity.adsActivity.dissmissAdsDialogue();
			}
		} else {
			dismissWaitList.add(status);
		}
	}

	/**
	 * Call only after attachActivity. While context is null, each replayed entry is appended
	 * again, so the list never shrinks.
	 */
	public void excecuteDismissEntry() {
		while (dismissWaitList.size() > 0) {
			setDismissDialog(dismissWaitList.get(0));
			dismissWaitList.remove(0);
		}
	}

	public void showWait() {
		// isAbortOperation is cleared by every accepted loadAd.
		if (isAbortOperation) {
			return;
		}

		setShowDialog(AppOnAds.STATUS_SHOWING_COMMAN_WAIT_DIALOG);

	}

	public void dismissWait() {
		if (isAbortOperation) {
		}

	}

		/**
		 * Tries the store app's market URI first. If starting that activity throws, it falls back
		 * to the web store page. A second failure is ignored, and nothing opens.
		 */
		public void openApponGiftBox(){
			
			try {
				Uri uri = Uri.parse("market://search?q=pub:Example+Studio");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(i);
			} catch (Exception e) {
				try {
					Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(i);
				} catch (Exception e1) {
				}
			}
		}
	
	// HOUSE ADS CODE
	HouseAdDialog dialog;
	
	private void setupHouseAd() {
		try {
			// The houseAdInit flag makes creation happen once per object. The first load runs on a
			// Timer thread 1 ms later, off the caller's thread.
			if(houseAdInit == false){
				
				if(context != null) {
					dialog = new HouseAdDialog(context);
					houseAdInit = true;
					Timer timer = new Timer();
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							dialog.getHouseAd().loadAd();
							
						}
					}, 1);
					
				}
				
			}
			
		}catch(Exception ex) {
			ex.printStackTrace();
		}
		
		
	}
	
	/**
	 * Returns null until attachActivity has run with a non-null activity.
	 */
	public HouseAdDialog getHouseAdDialog() {
		
		return dialog;
	}
	
	public void destroy() {}

	public void printMessage(String  check, String[] values) {
	   }
	
	}
