/*
 * Runs once at process start: it stores itself in a static field, starts Mobile Ads initialization
 * with an empty completion callback, loads the ad-display flag from the in-app purchase preference
 * into two static flags, and creates the shared AppOpenManager that static getters expose.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.Application;

import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.AppOpenManager;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {
    /**
     * Stays true until onCreate replaces it with the stored preference.
     */
    public static boolean IS_SHOW_AD = true;
    private static AppOpenManager appOpenManager;
    private static MyApplication sMyApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sMyApplication = this;

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The chained assignment gives MainActivity and this class the same value.
        MainActivity.IS_SHOW_AD = IS_SHOW_AD = InAppPurchasePref.isShowAd(this);
        appOpenManager = new AppOpenManager(this);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public static MyApplication self() {
        return sMyApplication;
    }


}
