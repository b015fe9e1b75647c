/*
 * Shows a list screen for one IELTS skill. It reads the skill name from the launching intent, uses
 * it as the title, and puts a SpeakingRVFragment built for that skill into the frame. When
 * MainActivity.IS_SHOW_AD is set, it adds an adaptive banner, sized to the screen width in dp, to
 * the ad container. Resume, pause and destroy are passed on to that banner, and app-open ad
 * callbacks hide or show its container. The public static fields hold skill keys, free-item limits
 * and colour resource ids; this class reads none of them.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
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

public class SpeakingRVActivity extends BaseActivity {
    public static String KEY_SKILL_SPEAKING = "SPEAKING";
    public static String KEY_SKILL_READING = "READING";
    public static String KEY_SKILL_LISTENING = "LISTENING";
    public static String KEY_SKILL_TIPS = "IELTS Tips";
    public static String KEY_SKILL_WRITING_T1 = "WRITING Task 1";
    public static String KEY_SKILL_WRITING_T2 = "WRITING Essay";

    public static int SPEAKING_FREE_ITEM_LIMIT = 15;
    public static int WRITING_T2_FREE_ITEM_LIMIT = 15;
    public static int WRITING_T1_FREE_ITEM_LIMIT = 10;

    public static int COLOR_SPEAKING_LIGHT = R.color.tqd_teal_light;
    public static int COLOR_SPEAKING_PRIMARY = R.color.tqd_teal_primary;

    public static int COLOR_TIPS_LIGHT = R.color.tqd_yellow_light;
    public static int COLOR_TIPS_PRIMARY = R.color.tqd_yellow_primary;

    public static int COLOR_WRITING_LIGHT = R.color.tqd_orange_light;
    public static int COLOR_WRITING_PRIMARY = R.color.tqd_orange_primary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocab);
        // If the extra is missing, skill_type is null and goes unchanged to setTitle and the
        // fragment factory.
        String skill_type = getIntent().getStringExtra(SpeakingItemActivity.KEY_SKILL_TYPE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before setTitle, so the title appears on
        // it.
        setSupportActionBar(toolbar);
        setTitle(skill_type);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the frame, such as one restored from
        // savedInstanceState, so the frame holds a single list.
        fragmentTransaction.replace(R.id.frame_biling_activity, SpeakingRVFragment.createInstance(skill_type)).commit();
        // Any exception from ad setup is swallowed, so the screen still opens without a banner.
        try {
            if (MainActivity.IS_SHOW_AD)
                showAdaptiveBanner();
        } catch (Exception ex) {}

        processProject();
    }

    private void processProject() {

    }

    private AdView adView;
    public FrameLayout adContainerView;
    @Override
    protected void onResume() {
        super.onResume();
        // adView stays null when ads are off or setup fails before it is created, hence the checks
        // in each lifecycle method.
        if (adView != null)
            adView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
    }

    private void showAdaptiveBanner() {
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // This is the only assignment of adContainerView, so it stays null when ads are off; the
        // app-open callbacks check for that.
        adContainerView = findViewById(R.id.ad_view_container);


        // Instantiate an AdView view
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner01));
        adContainerView.addView(adView);
        // Start loading the ad in the background.
        loadBanner();
    }
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad size has to be set on the view before loadAd is called.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, truncating; for example, 1080 px at density 2.625 gives 411.43,
        // which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAppOpenAdsShowing() {
        // Hides the banner while an app-open ad covers the screen, and onAppOpenAdsClosed shows it
        // again.
        if (adContainerView != null)
            adContainerView.setVisibility(View.GONE);
    }

    @Override
    public void onAppOpenAdsClosed() {
        if (adContainerView != null)
            adContainerView.setVisibility(View.VISIBLE);
    }
}
