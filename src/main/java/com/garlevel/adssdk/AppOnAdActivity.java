/*
 * Gives game activities an ad layer on top of billing. onCreate stores itself and one process-wide
 * AppOnAds in static fields and starts consent gathering. 50 ms later it reapplies the saved
 * reminder switch and, if reminders are on, schedules the "1st" reminder. The Mobile Ads SDK
 * starts only once consent allows ad requests, at most once per instance, and its completion
 * callback runs loadAd to set up AppOnAds and the rewarded video singleton. The lifecycle
 * callbacks attach and detach AppOnAds, pause and resume rewarded video and start and end
 * analytics, while adsHandler runs the wait and house-ad dialogs on the creating thread.
 */
package com.garlevel.adssdk;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.garlevel.adssdk.consent.GoogleMobileAdsConsentManager;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppOnAdActivity extends AppOnBillingActivity {
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    public static Context mContext;
    public static AppOnAdActivity adsActivity;
    private Dialog waitDialog;
    /**
     * Static, so one AppOnAds outlives activity recreation and is built only when the field is
     * null.
     */
    public static AppOnAds apponAds;
    /**
     * Both the consent callback and the direct check in checkConsentStatus can request SDK
     * startup; this flag lets only the first one through. It belongs to the instance, so a
     * recreated activity starts at false.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * GlobalStorage key whose stored text, compared ignoring case, switches reminders: "false"
     * turns them off, "true" on, and anything else leaves DEFAULT_ALERT_ON as it is.
     */
    public static final String ALARM = "ALARMON";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsActivity = this;
        // Created before any dialog request can arrive; it binds to the thread running onCreate,
        // so posted dialog work runs there.
        adsHandler = new Handler();
        Analytics.getInstance().initFlurry(this);
        if (apponAds == null) {
            apponAds = new AppOnAds(AppOnAdActivity.getAdsActivity());
        }
        // Must run before the delayed runnable below reads ALARM from storage.
        GlobalStorage.getInstance().init(getAdsActivity(), true);
        checkConsentStatus();
        apponAds.attachActivity(this);
        // Posted on GameActivity.handler 50 ms later. If ALARM is absent, DEFAULT_ALERT_ON keeps
        // its default of true, so the first reminder is still scheduled.
        GameActivity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (GlobalStorage.getInstance().getValue(ALARM) != null) {
                    if (GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("false")) {
                        AdsConstants.DEFAULT_ALERT_ON = false;
                    } else if (GlobalStorage.getInstance().getValue(ALARM).toString().equalsIgnoreCase("true")) {
                        AdsConstants.DEFAULT_ALERT_ON = true;
                    }
                }
                if (AdsConstants.DEFAULT_ALERT_ON) {
                    RemindersAlerts.resetAlarm(true, AppOnAdActivity.this, "1st");
                }
            }
        }, 50);
    }


    // implementing GDPR ================================================
    private void checkConsentStatus() {
        // Setting it up.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // A consent error is only logged; ads still start whenever canRequestAds reports that
        // requests are allowed.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(
                                "GDPR",
                                String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        System.out.println("GDPR 11 ");
                        initializeMobileAdsSdk();
                    }
                });

        // Covers consent already granted in an earlier session, so the SDK can start without
        // waiting for the callback; the flag turns the later call into a no-op.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            System.out.println("GDPR 222 ");
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the caller that sees false proceeds.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }
        System.out.println("GDPR isMobileAdsInitializeCalled 1111");
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                System.out.println("GDPR admob init  ");
                // Running loadAd from the completion listener keeps AppOnAds setup and rewarded
                // video init after SDK startup.
                loadAd();
            }
        });
    }
    // end gdpr=====================================================


    public void loadAd(){
        apponAds.setup(this);
        RewardedVideoAd.getInstance().init(AppOnAdActivity.getAdsActivity());
    }
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    }
    @Override
    protected void onStart() {
        super.onStart();
        Analytics.getInstance().initAnalytics(this);
    }
    @Override
    protected void onStop() {
        super.onStop();
        Analytics.getInstance().endAnalytics(this);
    }
    public static AppOnAdActivity getAdsActivity() {
        return adsActivity;
    }
    private Handler adsHandler;
    public Handler getAdsHandler() {
        return adsHandler;
    }
    /**
     * Dismissal is posted to adsHandler so callers on any thread can use it; before onCreate the
     * handler is null and nothing happens.
     */
    public void dissmissAdsDialogue() {
        if (adsHandler != null)
            adsHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                }
            });
    }
    /**
     * Only id 2, the house ad, is shown through here; other ids are ignored. Any exception from
     * show is caught and only an empty line is printed.
     */
    public void showAdsDialogue(final int id) {
        // 2: house ad dialogue
        if (adsHandler != null && id == 2)
            adsHandler.post(new Runnable() {
                @Override
                public void run() {
                    Dialog dialog = createAdsDialogue(id);
                    if (dialog != null)
                        try {
                            dialog.show();
                        } catch (Exception e) {
                            System.out.println();
                        }
                }
            });
    }
    /**
     * Id 0 builds a non-cancelable progress dialog and stores it in waitDialog so
     * dissmissAdsDialogue and onResume can close it; id 2 hands over AppOnAds' house-ad dialog;
     * any other id returns null.
     */
    protected Dialog createAdsDialogue(int id) {
        // 0: loading dialogue, 2: house ad dialogue
        if (id == 0) {
            ProgressDialog dia = new ProgressDialog(this);
            dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dia.setMessage("Please wait...");
            dia.setCancelable(false);
            waitDialog = dia;
            return waitDialog;
        } else if (id == 2) {
            return apponAds.getHouseAdDialog();
        }
        return null;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Detached here and reattached in onResume, so AppOnAds holds this activity only while it
        // is in the foreground.
        apponAds.dettachActivity();
        RewardedVideoAd.getInstance().pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A rebuilt AppOnAds skips excecuteDismissEntry; only an existing one runs it after
        // reattaching.
        if (AppOnAdActivity.apponAds == null) {
            AppOnAdActivity.apponAds = new AppOnAds(AppOnAdActivity.getAdsActivity());
            apponAds.attachActivity(this);
        } else {
            apponAds.attachActivity(this);
            AppOnAdActivity.apponAds.excecuteDismissEntry();
        }
        if (waitDialog != null && waitDialog.isShowing()) {
            dissmissAdsDialogue();
        }
        RewardedVideoAd.getInstance().resume();
    }
    public boolean isPackageExists(String targetPackage) {
        PackageManager pm = getPackageManager();
        try {
            // Reports whether a package is installed: the lookup throws NameNotFoundException for
            // an absent package, which is mapped to false.
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
    @Override
    public String getPackageName() {
        // Reads the name through the application context; any exception yields null, so callers
        // must accept null.
        try {
            Context context = getApplicationContext();
            return context.getPackageName();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Destroys the shared AppOnAds before the activity goes, but the static field keeps its
        // reference.
        if (apponAds != null) {
            apponAds.destroy();
        }
        super.onDestroy();
    }


}
