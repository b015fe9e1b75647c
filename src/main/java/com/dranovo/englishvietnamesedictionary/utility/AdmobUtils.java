/*
 * Groups three ad helpers. InterstitialUtils is a lazily made singleton that keeps one
 * interstitial loaded and hands control back to the caller through AdCloseListener, after the ad
 * closes or at once when none is ready. NativeAdsUtils loads a native ad straight into a given
 * container. AppOpenManager follows activity lifecycles, keeps the current activity and shows a
 * loaded app-open ad in a full-screen dialog when a screen implementing AppOpenAdsListener starts,
 * reporting load, show and close to that screen. While MainActivity.IS_SHOW_AD is false,
 * showInterstitialAd only runs its listener, showNativeAds returns at once and AppOpenManager
 * fetches nothing.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.MyApplication;
import com.dranovo.englishvietnamesedictionary.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPresentationCallback;
import com.google.android.gms.ads.appopen.AppOpenAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

// The app's shared AdMob helpers: the interstitial shown between screens, native ads and app-open ads.
public class AdmobUtils {

    public static class InterstitialUtils {
        /**
         * Made on first use with the application context from MyApplication.self(), so the ad
         * object is not tied to any one activity.
         */
        private static InterstitialUtils sharedInstance;
        private InterstitialAd interstitialAd;
        /**
         * The listener of the ad now showing; it is set only in showInterstitialAd and cleared
         * right after it runs, so each listener runs once.
         */
        private AdCloseListener adCloseListener;

        public static InterstitialUtils getSharedInstance() {
            if (sharedInstance == null) {
                sharedInstance = new InterstitialUtils(MyApplication.self());
            }
            return sharedInstance;
        }

        private InterstitialUtils(Context context) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.Interstitial01));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    if (adCloseListener != null) adCloseListener.onAdClosed();
                    adCloseListener = null;
                    // The next ad is requested as soon as this one closes, so the next screen can
                    // have one ready.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            // The first ad is requested only if ads are on at the moment the singleton is made.
            if (MainActivity.IS_SHOW_AD) interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        // The screen goes on in onAdClosed: after the ad, or at once when no ad is loaded
        public void showInterstitialAd(AdCloseListener listener) {
            // Showing needs both the flag and a loaded ad; otherwise the caller's listener runs at
            // once, inside this call.
            if (MainActivity.IS_SHOW_AD && interstitialAd.isLoaded()) {
                adCloseListener = listener;
                interstitialAd.show();
            } else {
                // an ad that failed to load is asked for again, for the next screen
                if (MainActivity.IS_SHOW_AD && !interstitialAd.isLoading()) interstitialAd.loadAd(new AdRequest.Builder().build());
                listener.onAdClosed();
            }
        }

        public interface AdCloseListener {
            void onAdClosed();
        }
    }

    public static class NativeAdsUtils {
        private static NativeAdsUtils sharedInstance;

        public static NativeAdsUtils getSharedInstance() {
            if (sharedInstance == null) sharedInstance = new NativeAdsUtils();
            return sharedInstance;
        }

        // Loads a native ad into the container, where it stays until the container leaves the window;
        // the ad comes after the call returns, so there is none to return
        public UnifiedNativeAd showNativeAds(FrameLayout container) {
            if (!MainActivity.IS_SHOW_AD) return null;
            Context context = container.getContext();
            AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.Native01))
                    .forUnifiedNativeAd(ad -> {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
                        TextView headline = new TextView(context);
                        headline.setText(ad.getHeadline());
                        adView.addView(headline);
                        adView.setHeadlineView(headline);
                        adView.setNativeAd(ad);
                        // Any view already in the container, such as an earlier ad, is removed
                        // before the new ad view goes in.
                        container.removeAllViews();
                        container.addView(adView);
                        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View view) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View view) {
                                // The ad is destroyed when its container leaves the window, so it
                                // ends with the screen that showed it.
                                ad.destroy();
                            }
                        });
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            return null;
        }
    }

    public static class AppOpenManager implements Application.ActivityLifecycleCallbacks {
        private final MyApplication myApplication;
        private AppOpenAd appOpenAd;
        /**
         * The activity most recently started or resumed; load results and the ad are delivered to
         * whichever activity this is at that moment.
         */
        private Activity currentActivity;
        /**
         * True from the moment an ad is put on screen until its close callback runs; it stops a
         * second ad from covering the first.
         */
        private boolean isShowingAd = false;

        public AppOpenManager(MyApplication myApplication) {
            this.myApplication = myApplication;
            myApplication.registerActivityLifecycleCallbacks(this);
            // The manager registers for lifecycle events and starts loading right away, so an ad
            // may be ready when the first screen starts.
            fetchAd();
        }

        private void fetchAd() {
            if (!MainActivity.IS_SHOW_AD) return;
            AppOpenAd.load(myApplication, myApplication.getString(R.string.AppOpen01), new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAppOpenAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // Only screens implementing AppOpenAdsListener, such as those
                            // extending BaseActivity, hear of the result; with no such current
                            // screen the loaded ad is just kept.
                            if (currentActivity instanceof AppOpenAdsListener) ((AppOpenAdsListener) currentActivity).onAppOpenAdLoaded();
                        }

                        @Override
                        public void onAppOpenAdFailedToLoad(int errorCode) {
                            // fetchAd runs only from the constructor and after a shown ad closes.
                            if (currentActivity instanceof AppOpenAdsListener) ((AppOpenAdsListener) currentActivity).onAppOpenAdFailedToLoad();
                        }
                    });
        }

        // Shows the loaded ad over the screen that comes to the front; the screen hides its banner meanwhile
        private void showAdIfAvailable() {
            if (isShowingAd || appOpenAd == null || !(currentActivity instanceof AppOpenAdsListener)) return;
            // The listener is captured now, so the close event goes to the screen the ad covered
            // even if another screen is current by then.
            AppOpenAdsListener listener = (AppOpenAdsListener) currentActivity;
            Dialog dialog = new Dialog(currentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            AppOpenAdView adView = new AppOpenAdView(currentActivity);
            adView.setAppOpenAd(appOpenAd);
            adView.setAppOpenAdPresentationCallback(new AppOpenAdPresentationCallback() {
                @Override
                public void onAppOpenAdClosed() {
                    dialog.dismiss();
                    isShowingAd = false;
                    listener.onAppOpenAdsClosed();
                    fetchAd();
                }
            });
            // The ad is dropped before it is shown, as each app-open ad is shown once; a new one
            // is fetched only after this one closes.
            appOpenAd = null;
            isShowingAd = true;
            // The screen hears onAppOpenAdsShowing before the dialog appears.
            listener.onAppOpenAdsShowing();
            dialog.setContentView(adView);
            dialog.show();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            // Each start of a screen, from the background or from another screen, is a chance to
            // show the loaded ad.
            showAdIfAvailable();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resume also sets the current screen, so a screen that comes back without starting
            // again is still the one tracked.
            currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when it is the current one, so destroying an older screen after a newer
            // one started keeps the newer.
            if (currentActivity == activity) currentActivity = null;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public interface AppOpenAdsListener {
            void onAppOpenAdLoaded();

            void onAppOpenAdFailedToLoad();

            void onAppOpenAdsShowing();

            void onAppOpenAdsClosed();
        }
    }
}
