/*
 * Gives the app one Analytics object for ad, house-ad, rewarded-video and Facebook reward events.
 * Each instance method funnels into the static logEvent or logEventWithData, whose bodies are
 * empty here, as are the init, end and Flurry hooks that AppOnAdActivity calls from onCreate,
 * onStart and onStop. The install source is kept in GlobalStorage under "Refferer_Appon" and falls
 * back to "organic".
 */
package com.garlevel.adssdk;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.util.ArrayList;

public class Analytics extends CustomAnalytics {

    private static Analytics instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    private void parseNLogEvent(String event) {

    }





    public static void logEventWithData(String event, String key, String value) {
    }

    public static void logEventWithData(String event, String[] names, String[] values) {
    }


    public static void logEvent(String event) {
    }



    public void logScreenSize(int screenWidth, int screenHeight) {
        // A 1080 by 1920 screen is logged as value "1080x1920" under key "Res" of event
        // "Resolution".
        logEventWithData("Resolution", "Res", screenWidth + "x" + screenHeight);
    }

    private void saveSource(String key) {
        GlobalStorage.getInstance().addValue("Refferer_Appon", key);
    }

    /**
     * Returns what saveSource stored under "Refferer_Appon", or "organic" when nothing is stored;
     * the cast assumes the stored value is a String.
     */
    public static String getSource() {
        String ref = "organic";
        String savedSource = (String) GlobalStorage.getInstance().getValue("Refferer_Appon");
        if (savedSource != null) {
           return savedSource;
        }


        return ref;
    }

    /**
     * Walks the two lists as parallel arrays by index, looking for a trimmed, case-insensitive
     * "utm_source" name whose value equals matchTo; empty lists give false, and a shorter valueArr
     * makes get throw.
     */
    private boolean checkTheSource(ArrayList<String> parameterArrayList, ArrayList<String> valueArr, String matchTo) {
        for (int i = 0; i < parameterArrayList.size(); i++) {
            if (parameterArrayList.get(i).trim().equalsIgnoreCase("utm_source") &&
                    valueArr.get(i).trim().equalsIgnoreCase(matchTo)) {
                return true;
            }
        }
        return false;
    }

    public static void FBLike() {
        logEvent("FB Like For " + AdsConstants.FACEBOOK_LIKE_COINS +" "+AdsConstants.CURRENCY_NAME);
    }

    public static void FBShear() {
        logEvent("FB Share For " + AdsConstants.GEMS_FOR_FB_SHARE+" "+AdsConstants.CURRENCY_NAME);
    }

    public void adShown() {
        logEvent("AdShown");
    }



    public void houseAdShown() {
        logEvent("HouseAdShow");
    }

    public void houseAdClicked() {
        logEvent("HouseAdClicked");
    }

    public void exitVideoAdsShown() {
        logEvent("ExitVideoAdsShown");
    }

    public void videoAdsShown() {
        logEvent("VideoAdsShown");
    }
    public void adClicked(int n) {
        // The ad number is logged as its decimal string under key "AdNumber".
        logEventWithData("AdClicked","AdNumber", n+"");
    }

    public void leftAdInventryEmpty() {
        logEvent("EmptyInventry");
    }




    public void rewardedVideoAdShown() {
        logEvent("RewardedVideoAdShown");
    }

    public void rewardedVideoAdInventryLeft() {
        logEvent("RewardedVideoEmptyInventry");
    }

    public void endAnalytics(final Context context) {

    }

    public void initAnalytics(final Context context) {
    }

    public void initFlurry(final Context context) {

    }


}
