/*
 * Hosts GrammarTipRVFragment in the frame_grammar_tips container and, when MainActivity.IS_SHOW_AD
 * is set, an adaptive banner ad in ad_view_container. onCreate first commits the fragment, then
 * calls showAdaptiveBanner. That method initializes Mobile Ads, creates the AdView, adds it to the
 * container and calls loadBanner, which sizes the banner through getAdSize before loading it.
 * onResume, onPause and onDestroy pass the lifecycle on to the AdView. The app-open ad callbacks
 * hide the banner container and show it again.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class GrammarTipsActivity extends BaseActivity {
    GrammarTipRVFragment grammarTipRVFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_tips);
        setTitle("Grammar Tips for learners");


        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        grammarTipRVFragment = new GrammarTipRVFragment();

        ft.replace(R.id.frame_grammar_tips, grammarTipRVFragment, "grammarTipRVFragment");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Unlike commit, this does not throw if the activity state was already saved; the
        // transaction can then be lost on restore.
        ft.commitAllowingStateLoss();

        // Any exception during banner setup is swallowed, so the screen still opens, just without
        // a banner.
        try {
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView stays null when the ad flag is off or banner setup failed early, so every
        // lifecycle call checks for null first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy so it is released while the activity
        // still exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    // AD
    public FrameLayout adContainerView;
    /**
     * Created only by showAdaptiveBanner; read by loadBanner and the lifecycle methods.
     */
    private AdView adView;

    private void showAdaptiveBanner() {
        // The completion listener is empty, so the banner is created and loaded without waiting
        // for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner01));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();
        // The size must be set before loadAd is called.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates. For example, 1080 px at density 2.625 gives 411.43,
        // which becomes 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // END AD

    @Override
    public void onAppOpenAdsShowing() {
        // The container is null when the banner was never set up, so there is nothing to hide.
        if (adContainerView != null) {
            adContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAppOpenAdsClosed() {
        if (adContainerView != null) {
            adContainerView.setVisibility(View.VISIBLE);
        }
    }
}
