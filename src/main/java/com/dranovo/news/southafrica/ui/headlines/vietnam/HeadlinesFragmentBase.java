/*
 * Shows a tabbed pager of news categories for one region and loads native ads for it to use. In
 * onCreateView it inflates the layout and builds a ViewPagerAdapterBase from the category names,
 * the region and this fragment. It then links the tab layout to the pager and decorates each tab
 * with an icon and a Vietnamese title. Tab i reads index i from categories, categoryIcons and
 * categories_vn, so those arrays must keep the same order and have at least as many entries as
 * categories. Ads are requested on resume while the shared list is empty, added to it as they
 * arrive, and destroyed and cleared in onDestroy.
 */
package com.dranovo.news.southafrica.ui.headlines.vietnam;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.databinding.FragmentHeadlinesBinding;
import com.dranovo.news.southafrica.network.NewsApi;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HeadlinesFragmentBase extends Fragment {

    /**
     * Titles of the news api categories.
     */
    public static final String [] categories_title = {
            NewsApi.Category.general.title,         //0
            NewsApi.Category.business.title,
            NewsApi.Category.sports.title,
            NewsApi.Category.entertainment.title,   //3
            NewsApi.Category.law.title,
            NewsApi.Category.lifeStyle.title,
            NewsApi.Category.travel.title,
            NewsApi.Category.technology.title,
            NewsApi.Category.science.title,         //8
            NewsApi.Category.auto.title,
            NewsApi.Category.politics.title,
            NewsApi.Category.opinion.title,
            NewsApi.Category.discovery.title,       //12
            NewsApi.Category.funny.title
    };

    /**
     * News api category names.
     */
    public final String [] categories = {
            NewsApi.Category.general.name(),         //0
            NewsApi.Category.business.name(),
            NewsApi.Category.sports.name(),
            NewsApi.Category.entertainment.name(),   //3
            NewsApi.Category.law.name(),
            NewsApi.Category.lifeStyle.name(),
            NewsApi.Category.travel.name(),
            NewsApi.Category.technology.name(),
            NewsApi.Category.science.name(),         //8
            NewsApi.Category.auto.name(),
            NewsApi.Category.politics.name(),
            NewsApi.Category.opinion.name(),
            NewsApi.Category.discovery.name(),       //12
            NewsApi.Category.funny.name()
    };

    /**
     * Provide 1 icon per category.
     */
    private final int[] categoryIcons = {
            R.drawable.ic_headlines_2,
            R.drawable.nav_business_2,
            R.drawable.nav_sports_2,
            R.drawable.nav_entertainment,
            R.drawable.nav_law,
            R.drawable.nav_health,
            R.drawable.nav_travel,
            R.drawable.nav_tech,
            R.drawable.nav_science,
            R.drawable.nav_auto,
            R.drawable.nav_politics,
            R.drawable.nav_opinion,
            R.drawable.nav_discovery,
            R.drawable.nav_funny
    };

    //Vietnamese tab titles
    public final String [] categories_vn = {
            "Thời Sự",
            "Kinh Tế",
            "Thể Thao",
            "Giải Trí",
            "Pháp Luật",
            "Cuộc sống",
            "Du Lịch",
            "Công Nghệ",
            "Khoa Học",
            "Yêu Xe",
            "Chính Trị",
            "Bạn Đọc",
            "Thế Giới & Khám Phá",
            "Hài Hước"
    };

    //Region
    private String region = null;

    /**
     * Assigned in onCreateView, so it is null before the view is first created.
     */
    public FragmentHeadlinesBinding binding;

    public Context context;

    //Ad
    public List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Count passed to each loadAds call; fewer ads may end up in mNativeAds when some loads fail.
     */
    public int NUMBER_OF_ADS = 5;

    public HeadlinesFragmentBase() {}

    public static HeadlinesFragmentBase newInstance(String region) {
        HeadlinesFragmentBase fragment = new HeadlinesFragmentBase();

        // onCreate overwrites this field from the arguments bundle, so the bundle entry is the
        // value that counts.
        fragment.region = region;
        Bundle args = new Bundle();
        args.putString("region", region);
        fragment.setArguments(args);

        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because getArguments() is dereferenced without a
        // null check.
        region = getArguments().getString("region");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_headlines, container, false);


        // getDimension converts the dimension resource to pixels before it is applied as the tab
        // bar elevation.
        ViewCompat.setElevation(binding.tablayoutHeadlines, getResources().getDimension(R.dimen.tab_layout_elevation));

        // Pass the categories to the viewpager adapter
        if (getActivity() != null) {

            //Create viewPagerAdapter and pass the region
            ViewPagerAdapterBase adapter = new ViewPagerAdapterBase(getChildFragmentManager(), categories, region, HeadlinesFragmentBase.this);

            binding.viewpagerHeadlines.setAdapter(adapter);
            // setupWithViewPager rebuilds the tabs from the adapter's pages, so setupTabIcons must
            // run after it or its icons and titles would be replaced.
            binding.tablayoutHeadlines.setupWithViewPager(binding.viewpagerHeadlines);
            setupTabIcons();
        }

        return binding.getRoot();
    }

    private void setupTabIcons() {
        // Example: at i = 3 the tab gets R.drawable.nav_entertainment and the title "Giải Trí".
        // The null check skips indexes for which the adapter created no tab.
        for (int i = 0; i < categories.length; ++i) {
            TabLayout.Tab tab = binding.tablayoutHeadlines.getTabAt(i);
            if (tab != null) {
                tab.setIcon(categoryIcons[i]).setText(categories_vn[i]);
            }
        }
    }

    public void loadNativeAds() {

        // getContext() must be non-null here, which holds while the fragment is attached, as it is
        // during onResume.
        AdLoader.Builder builder = new AdLoader.Builder(getContext(), getString(R.string.NativeAds01));
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Called once for each ad that loads, so the list grows one ad at a time
                        // until the request finishes.
                        mNativeAds.add(unifiedNativeAd);

                        Log.i("RSS FEED", "RSS FEED - HeadlinesFragmentBase - mNativeAds.size: " + mNativeAds.size());
                    }

                });

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Only logs the failure and ignores errorCode, so a failed slot leaves the
                        // list shorter.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting"
                                + " to load another.");
                    }
                }).build();

        // Request NUMBER_OF_ADS ads
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }


    @Override
    public void onResume() {

        // The list is emptied only in onDestroy, so later resumes reuse it. If every earlier load
        // failed, it is still empty and each resume requests a new batch.
        if (mNativeAds.isEmpty()) loadNativeAds(); // the ads loaded before are still held

        super.onResume();
    }

    @Override
    public void onDestroy() {

        //Debug method execution
        Log.i("RSS FEED", "RSS FEED - HeadlinesFragmentBase - onDestroy");


        Log.i("RSS FEED", "RSS FEED - HeadlinesFragmentBase - onDestroy. mNativeAds.size: " + mNativeAds.size());

        super.onDestroy();

        // Each ad is destroyed to release its resources before the list is cleared; null entries
        // are skipped.
        for (UnifiedNativeAd nativeAd : mNativeAds) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }

        // Clearing the list keeps references to destroyed ads out of it, so nothing reads them
        // after this point.
        mNativeAds.clear();

    }
}
