/*
 * Hosts the grammar practice screens in the single frame_topics container, starting with
 * TestHomeFragment and swapping in later screens through switchFragment, which child fragments
 * reach via the ISwitchFragment interface. When MainActivity.IS_SHOW_AD is set, onCreate
 * initializes the Mobile Ads SDK and adds an anchored adaptive banner, sized to the screen width
 * in dp, to ad_view_container. The resume, pause and destroy callbacks forward to that banner only
 * when it exists. The app-open ad callbacks hide the banner container while a full-screen ad is
 * showing and restore it afterwards.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.TopicItemFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.result.ResultRVFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class TopicsActivity extends BaseActivity implements ISwitchFragment {
    public static String SHARED_PREF_KEY = "en_grammar_test_no";
    public static String GRAMMAR_EXERCISES = "Exercises";
    public static String GRAMMAR_TEST = "Test";
    public static int FREE_ITEM_LIMIT = 10;
    TestHomeFragment testHomeFragment;
    TopicsFragment topicsFragment;

    public FrameLayout adContainerView;
    private AdView adView;
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_topics);

        if (savedInstanceState == null) { // a re-created activity keeps the screen the system restored
            testHomeFragment = new TestHomeFragment();
            switchFragment(testHomeFragment, false);
        }

        try {
            if (MainActivity.IS_SHOW_AD) {
                // Create the adView.
                showAdaptiveBanner();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces whatever is in frame_topics with the given fragment under the tag "fragment", using
     * the slide animations for enter, exit, pop enter and pop exit. With addToBackStack true, a
     * back press returns to the previous screen. commitAllowingStateLoss lets the switch go
     * through even after state was saved, such as when it is called from an ad-close callback, but
     * that change may be lost if the activity is re-created.
     */
    public void switchFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.slide_up_animation,
                R.animator.slide_down_animation,
                R.animator.slide_up_animation,
                R.animator.slide_down_animation);
        fragmentTransaction.replace(R.id.frame_topics, fragment, "fragment");
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void switchFragment(String folderCode, boolean addToBackStack) {

    }

    /**
     * Chooses a title from the class of the fragment now in frame_topics, falling back to
     * "Practice" for any other fragment, including TestHomeFragment.
     */
    private void setActivityTitle() {
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_topics);
        if (currentFragment instanceof ResultRVFragment) {
            setTitle("Test Result");
        } else if (currentFragment instanceof TopicsFragment) {
            setTitle("All Practice Test");
        } else if (currentFragment instanceof TopicItemFragment) {
            setTitle("Practice Test No");
        } else {
            setTitle("Practice");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView stays null when ads are off or when banner setup threw before creating it, so
        // every lifecycle forward checks for null first.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when leaving the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        // Releases the banner before the activity's own teardown runs.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called at most once, from onCreate; assigning adView here is what makes the lifecycle null
     * checks see a banner.
     */
    private void showAdaptiveBanner() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Gather a reference to our AdView and Container
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner01));
        adContainerView.addView(adView);

        // The view must already be in its container when loadBanner sets its size and requests an
        // ad.
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp because the adaptive size API takes its width in dp, truncating
        // any fraction: 1080 px at density 2.625 gives 411.43, so 411.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAppOpenAdsShowing() {
        // adContainerView is only assigned in showAdaptiveBanner, so it is null when ads were
        // never shown.
        if (adContainerView != null) adContainerView.setVisibility(View.GONE);
    }

    @Override
    public void onAppOpenAdsClosed() {
        if (adContainerView != null) adContainerView.setVisibility(View.VISIBLE);
    }
}
