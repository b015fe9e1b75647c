/*
 * Feeds a view pager with one NewsFragmentBase per news category. Every page is created in the
 * constructor with the same region and the same HeadlinesFragmentBase. Pages are then returned by
 * position.
 */
package com.dranovo.news.southafrica.ui.headlines.vietnam;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranovo.news.southafrica.network.NewsApi;
import com.dranovo.news.southafrica.ui.news.NewsFragmentBase;

public class ViewPagerAdapterBase extends FragmentPagerAdapter {

    /**
     * Indexed by tab position, and its length is the page count.
     */
    public final NewsFragmentBase[] newsFragments;

    /**
     * region and headlinesFragment are shared by every page built here.
     */
    public ViewPagerAdapterBase(@NonNull FragmentManager fm,
                                @NonNull String[] categories,
                                String region,
                                @NonNull HeadlinesFragmentBase headlinesFragment) {
        super(fm);

        // Sized to the category array, so an empty array yields a pager with no pages.
        this.newsFragments = new NewsFragmentBase[categories.length];
        // Create a new NewsFragmentBase per category.

        for (int tab = 0; tab < categories.length; ++tab) {
            //Pass region & HeadlinesFragmentBase param
            newsFragments[tab] = NewsFragmentBase.newInstance(NewsApi.Category.valueOf(categories[tab]), null, region, headlinesFragment);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position must be below getCount, or the array access throws.
        return newsFragments[position];
    }

    @Override
    public int getCount() {
        return newsFragments == null ? 0 : newsFragments.length;
    }
}
