/*
 * Supplies one NewsFragment per news category to a view pager. The fragments are built eagerly in
 * the constructor and handed back by position.
 */
package com.dranovo.news.southafrica.ui.headlines;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dranovo.news.southafrica.network.NewsApi;
import com.dranovo.news.southafrica.ui.news.NewsFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public final NewsFragment[] newsFragments;

    public ViewPagerAdapter(@NonNull FragmentManager fm,
                            @NonNull String[] categories) {
        super(fm);
        this.newsFragments = new NewsFragment[categories.length];
        // Create a new NewsFragment per category.
        for (int tab = 0; tab < categories.length; ++tab) {
            // valueOf throws IllegalArgumentException if a name is not an exact Category constant.
            newsFragments[tab] = NewsFragment.newInstance(NewsApi.Category.valueOf(categories[tab]));
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance each time rather than creating a new one.
        return newsFragments[position];
    }

    @Override
    public int getCount() {
        return newsFragments == null ? 0 : newsFragments.length;
    }
}
