/*
 * Shows a tabbed news headlines screen with one tab per news category. It inflates the data-bound
 * layout and gives the view pager an adapter built from the category names. It then links the tab
 * bar to the pager and labels each tab with an icon and the category name. The categories and
 * categoryIcons arrays are read in parallel by index.
 */
package com.dranovo.news.southafrica.ui.headlines;

import android.os.Bundle;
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
import com.google.android.material.tabs.TabLayout;

public class HeadlinesFragment extends Fragment {

    /**
     * These are the categories available for the news api.
     */
    public final String[] categories = {
            NewsApi.Category.general.name(),
            NewsApi.Category.business.name(),
            NewsApi.Category.sports.name(),
            NewsApi.Category.health.name(),
            NewsApi.Category.entertainment.name(),
            NewsApi.Category.technology.name(),
            NewsApi.Category.science.name(),
    };


    /**
     * Provide 1 icon per category.
     */
    public final int[] categoryIcons = {
            R.drawable.ic_headlines,
            R.drawable.nav_business,
            R.drawable.nav_sports_2,
            R.drawable.nav_health,
            R.drawable.ic_headlines_3,
            R.drawable.nav_tech,
            R.drawable.nav_science
    };

    /**
     * Set in onCreateView, so setupTabIcons relies on it being called after inflation.
     */
    private FragmentHeadlinesBinding binding;

    public static HeadlinesFragment newInstance() {
        return new HeadlinesFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_headlines, container, false);


        ViewCompat.setElevation(binding.tablayoutHeadlines, getResources().getDimension(R.dimen.tab_layout_elevation));

        // Pass the categories to the viewpager adapter
        if (getActivity() != null) {
            // Uses the child fragment manager so the per-category pages are nested under this
            // fragment. Each name must match a NewsApi.Category constant, because the adapter
            // converts it with valueOf.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), categories);
            binding.viewpagerHeadlines.setAdapter(adapter);
            // setupWithViewPager builds the tabs from the adapter, so icons can only be set after
            // this call.
            binding.tablayoutHeadlines.setupWithViewPager(binding.viewpagerHeadlines);
            // Before tabs exist, getTabAt would return null and every tab would be skipped.
            setupTabIcons();
        }

        return binding.getRoot();
    }

    private void setupTabIcons() {
        // categoryIcons must have at least as many entries as categories, or indexing it throws.
        for (int i = 0; i < categories.length; ++i) {
            TabLayout.Tab tab = binding.tablayoutHeadlines.getTabAt(i);
            if (tab != null) {
                // The tab text is the raw enum name, so the general category shows as "general".
                tab.setIcon(categoryIcons[i])
                        .setText(categories[i]);
            }
        }
    }
}
