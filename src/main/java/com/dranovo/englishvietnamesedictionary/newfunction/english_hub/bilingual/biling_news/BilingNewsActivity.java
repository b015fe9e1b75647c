/*
 * Hosts one bilingual list screen. It reads a type string from the launching intent, titles the
 * toolbar with it and puts a BilingualNewsFragment built for that type into the frame. When the
 * app-wide ad flag is set, it also creates an adaptive banner sized to the screen width and loads
 * it into the ad container. It then forwards resume, pause and destroy to that banner, and hides
 * or shows the container while the base activity reports an app-open ad.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class BilingNewsActivity extends BaseActivity {

    public static String KEY_BILING_TYPE = "KEY_BILING_TYPE";

    private AdView adView;
    public FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biling_news);

        // May be null if the caller set no extra; the title would then read "Bilingual null" and
        // the fragment gets null.
        String type = getIntent().getStringExtra(KEY_BILING_TYPE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Bilingual " + type);

        // replace rather than add, so recreating the activity swaps in a fresh fragment instead of
        // stacking a second one in the frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_biling_activity, BilingualNewsFragment.createInstance(type))
                .commit();

        // Ads
        try {
            // Any exception thrown while building or loading the banner is caught here, so ad
            // setup cannot stop the screen from opening.
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }
        } catch (Exception e) {}

    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView stays null when ads are off or setup failed, so each lifecycle forward is
        // guarded.
        if (adView != null) adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) adView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) adView.destroy();
    }

    private void showAdaptiveBanner() {
        // The completion listener is empty, so loading does not wait for initialization to finish;
        // the banner is requested right after.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner01));
        // The view is attached before its size is set in loadBanner, which must happen before
        // loadAd.
        adContainerView.addView(adView);

        // Start loading the ad.
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The banner always uses the full screen width.
        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp, as the adaptive size call expects; for example 1080 px at density
        // 2.75 gives 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAppOpenAdsShowing() {
        // The container is only looked up inside showAdaptiveBanner, so it is null when ads are
        // off and nothing is hidden.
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
