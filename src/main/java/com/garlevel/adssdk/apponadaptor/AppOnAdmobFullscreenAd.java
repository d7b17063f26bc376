/*
 * Loads an AdMob interstitial into mInterstitial as soon as the adaptor is constructed, and starts
 * a fresh load each time a shown ad is dismissed or fails to show. Failed loads retry in a chain
 * counted by loadingCounter, which a successful load resets to zero. The limit MAX_TRY is static,
 * so setRetryCount changes it for every instance. The inner AdListener subclass uses the same
 * counter and the listener given to the constructor, and runs its canvas stop and reload request
 * on new threads.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;
import android.util.Log;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AppOnAdmobFullscreenAd extends AppOnFullScreenAbstractAd{
	
	private static final String TAG = "APPONADS_F";
	/**
	 * Static, so a value set through setRetryCount on any instance applies to every instance and
	 * to later constructions.
	 */
	private static int MAX_TRY = 2;	
	ApponAdsListener listener;
    /**
     * Counts retries in the current run of failed loads; a successful load sets it back to 0.
     */
    private  int loadingCounter = 0;
	InterstitialAd mInterstitial;
	
	
	
	public AppOnAdmobFullscreenAd(Activity context, ApponAdsListener listener) {
		super(context, listener);
		this.listener = listener;
		loadingCounter = 0; 
		// Loading starts inside the constructor and uses AppOnAdActivity.getAdsActivity(), not the
		// context argument, so that activity must already be available here.
		loadAdmob();
	}
	
	
	public void loadAdmob(){
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(AppOnAdActivity.getAdsActivity(),"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitial = interstitialAd;
                loadingCounter = 0;
                Log.i(TAG, "onAdLoaded");
                mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                	    @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            mInterstitial = null;
                            // The reference is cleared before the next request, so a consumed ad
                            // is not kept while the new one loads.
                            loadAdmob();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                        	mInterstitial = null;
                            // A failed show clears the ad and requests the next one, like
                            // dismissal.
                            Log.i(TAG, "The ad failed to show.");
                            loadAdmob();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                        	
                            Log.i(TAG, "The ad was shown.");
                        }

						@Override
						public void onAdImpression() {
							super.onAdImpression();
							 Log.i(TAG, "On Ad Impression.");
							 
						}
                	    
                    });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                // A load failure leaves mInterstitial null and retries up to MAX_TRY times.
                mInterstitial = null;
                final String errorMessage = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage());
                System.out.println("ADMOB FAILED: " + errorMessage);
                // With MAX_TRY 2, a failing streak goes like this: at 0 it retries and becomes 1,
                // at 1 it retries and becomes 2, and at 2 it stops, so there are three requests in
                // all.
                if (loadingCounter < MAX_TRY) {
                    internalLoad();
                    loadAdmob();
                }
            }
        });
    }

	@Override
	public void fetchAd() {
	}
	
	/**
     * An {@link InterstitialAdListener} for responding to interstitial ad events.
     */
    private class InterstitialAdListener extends AdListener {
    	
    	
    	
    	 @Override
    	 public void onAdOpened() {
    		// Stopping the game canvas runs on a new thread, and any exception thrown there is
    		// dropped.
    		new Thread(new Runnable() {			
				@Override
				public void run() {				
					try{
						Log.v("DEVTAG", "In opened...");
						GameActivity.getInstance().getCanvas().threadStop();
				    }
					catch(Exception e){
					}
					
					
					
				}
			}).start();
    	}
    	
    	@Override
    	public void onAdLoaded() {
    		// Resets the shared retry counter before telling the listener, as the interstitial
    		// load callback does.
    		loadingCounter = 0; 
    		listener.adLoaded(getName());
    	}
    	
		@Override
        public void onAdClosed() {
			new Thread(new Runnable() {			
				@Override
				public void run() {				
					try{
						Log.v("DEVTAG", "In onAdClosed...");
			        	  // The reload request also runs on a new thread, and any exception from
			        	  // the listener is dropped.
			        	  listener.requestReload(getName());
					}
					catch(Exception e){
					}
					
					
					
				}
			}).start();
			
        }
	}
	
   private void internalLoad() {
        loadingCounter++;
    }


	@Override
	public void displayAd() {
	
	}


	@Override
	public boolean isAdLoaded() {
		return false;
	}


	@Override
	public void setRetryCount(int retryCnt) {
		MAX_TRY = retryCnt;
 		
	}


	@Override
	public int getRetrayCount() {
		return MAX_TRY;
	}
	
	
}
