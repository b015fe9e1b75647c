/*
 * Loads the common grammar mistakes from JSON, groups them by their group field and shows a list
 * of the groups. When a group is picked, it stacks a list of that group's items on top and shows
 * the group name as the title. Going back restores the fixed title. The fragments call back into
 * the activity through ISwitchFragment, so the grouping built in onCreate must exist before any
 * group is opened. When ads are on, it also shows an adaptive banner and pauses, resumes and
 * destroys it with the activity, hiding it while an app-open ad is showing.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.group.MistakeGroupModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.group.MistakeGroupRVFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.item.MistakeItemModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.item.MistakeItemRVFragment;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MistakeActivity extends BaseActivity implements ISwitchFragment {

    /**
     * Maps each group name to its items, in file order. It is built in onCreate and read by
     * switchFragment(String, boolean). A name missing from the map yields null.
     */
    HashMap<String, List<MistakeItemModel>> groupMap;
    /**
     * Fixed screen title, set again on every back press.
     */
    String title = "Common Grammar Mistakes";
    public FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mistake);
        setTitle(title);
        List<MistakeItemModel> mistakeItemModels = FileHelper.loadCommonMistakesFromJson(this);
        List<MistakeGroupModel> mistakeGroupModels = new ArrayList<>();

        groupMap = new HashMap<>();

        // Items whose name is empty are skipped and counted in no group. A null name would throw
        // here. Example: items A(g1), B(g2), C(g1) give g1 -> [A, C] and g2 -> [B].
        for (MistakeItemModel item : mistakeItemModels) {
            if (item.name.equals("")) {
                continue;
            }
            String key = item.group;
            if (groupMap.containsKey(key)) {
                List<MistakeItemModel> models;
                models = groupMap.get(key);
                models.add(item);
                groupMap.put(key, models);
            } else {
                List<MistakeItemModel> models = new ArrayList<>();
                models.add(item);
                groupMap.put(key, models);
            }
        }

        // Group order follows HashMap iteration, not file order. Each size counts only the kept
        // items, so in the example g1 gets 2 and g2 gets 1.
        Iterator<String> iterator = groupMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            mistakeGroupModels.add(new MistakeGroupModel(groupMap.get(key).size(), key));
        }

        if (savedInstanceState == null) { // a re-created activity keeps the fragments the system restored
            // The first list is not put on the back stack, so pressing back from it leaves the
            // activity.
            switchFragment(MistakeGroupRVFragment.createInstance(mistakeGroupModels), false);
        }
        // Any exception while setting up the banner is swallowed, so the screen still opens
        // without an ad.
        try {
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void switchFragment(String mGroupName, boolean isBack) {
        // For a name that is not in groupMap, the null list reaches createInstance, which copies
        // it and throws a NullPointerException.
        switchFragment(MistakeItemRVFragment.createInstance(groupMap.get(mGroupName)), isBack);
        try {
            setTitle(mGroupName);
        } catch (Exception e) {

        }
    }

    @Override
    public void switchFragment(Fragment fragment, boolean isBack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.setCustomAnimations(
                R.animator.slide_up_animation,  // enter
                R.animator.slide_down_animation,  // exit
                R.animator.slide_up_animation,   // popEnter
                R.animator.slide_down_animation);  // popExit
        trans.add(R.id.frame_mistakes, fragment, "fragment");
        if (isBack) {
            trans.addToBackStack(null);
        }
        trans.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super pops the item list if there is one, otherwise it finishes the activity. The title
        // is reset either way, since the stack is only one level deep.
        super.onBackPressed();
        setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The ad view is destroyed before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void showAdaptiveBanner() {
        // The completion callback is empty, so the banner load below starts without waiting for
        // initialization to finish.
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
                new AdRequest.Builder()
                        .build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units and asks for an anchored
     * adaptive size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates. For example, 1080 px at density 2.625 gives 411.43, so the width is
        // 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive banner for orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAppOpenAdsShowing() {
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
