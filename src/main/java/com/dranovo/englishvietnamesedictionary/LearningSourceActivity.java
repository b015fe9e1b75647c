/*
 * Hosts a bottom navigation bar whose five items each swap one website-list fragment into the main
 * container, hiding the second container each time. The podcasts item uses a
 * ListeningWebsiteFragment. The news, radio, talk-show and live-TV items each use a
 * NewsWebsiteFragment that is configured through its public fields before it is attached. The
 * cached fragment fields are cleared by refreshFragment at the start of every selection, so each
 * tap builds and attaches a fresh instance rather than reusing the earlier one.
 */
package com.dranovo.englishvietnamesedictionary;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.dranovo.englishvietnamesedictionary.myfragment.ListeningWebsiteFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.NewsWebsiteFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.ReadingWebsiteFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.WatchingWebsiteFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class LearningSourceActivity extends BaseActivity {

    BottomNavigationView navigation_bottom;
    FrameLayout fragment_learning_source_container_2;
    /**
     * Captured once when the activity is constructed and used for every replace transaction below.
     */
    private final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Per-tab fragment fields. refreshFragment nulls them before each selection, so the null
     * checks below always find null and create a new fragment.
     */
    private ListeningWebsiteFragment podcastsWebsiteFragment;
    private NewsWebsiteFragment newsMagazineFragment;
    private NewsWebsiteFragment liveRadioFragment;
    private NewsWebsiteFragment talkShowsFragment;
    private NewsWebsiteFragment liveTVFragment;

    private WatchingWebsiteFragment youtubeWebsiteFragment;
    private ReadingWebsiteFragment storyWebsiteFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_source);
        setTitle(R.string.title_online_learning_source);

        fragment_learning_source_container_2 = (FrameLayout)findViewById(R.id.fragment_learning_source_container_2);
        navigation_bottom = (BottomNavigationView)findViewById(R.id.navigation_bottom);
        navigation_bottom.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting an item in code runs the listener, so the podcasts fragment is attached on
        // first display. The listener must be set first, or nothing would be shown.
        navigation_bottom.setSelectedItemId(R.id.navigation_podcasts);
    }

    /**
     * Clears the podcasts field and the four NewsWebsiteFragment fields, which forces new
     * instances and so a reloaded webview on the next selection. The youtube and story fields are
     * not touched here.
     */
    public void refreshFragment() {
        podcastsWebsiteFragment = null;
        newsMagazineFragment = null;
        liveRadioFragment = null;
        talkShowsFragment = null;
        liveTVFragment = null;
    }

    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Refresh webview
            refreshFragment();

            switch (item.getItemId()) {
                case R.id.navigation_podcasts:
                    // The second container is hidden on every tab, so only the primary container
                    // is seen.
                    fragment_learning_source_container_2.setVisibility(View.GONE);
                    if (podcastsWebsiteFragment == null) {
                        podcastsWebsiteFragment = new ListeningWebsiteFragment();
                    }
                    // replace removes whatever fragment is in the container and adds this one.
                    // commit schedules the change rather than running it at once.
                    fragmentManager.beginTransaction().replace(R.id.fragment_learning_source_container, podcastsWebsiteFragment).commit();
                    return true;

                case R.id.navigation_news_magazine:
                    fragment_learning_source_container_2.setVisibility(View.GONE);
                    if (newsMagazineFragment == null) {
                        newsMagazineFragment = new NewsWebsiteFragment();
                        // The news tabs differ only in websiteType and adStartPosition. News
                        // leaves websiteType at its default, while radio, talk shows and live TV
                        // start at 14, 11 and 5. All four keep ITEMS_PER_AD at 110. These fields
                        // are set before the commit that attaches the fragment.
                        newsMagazineFragment.ITEMS_PER_AD = 110;
                        newsMagazineFragment.adStartPosition = 17;
                    }
                    fragmentManager.beginTransaction().replace(R.id.fragment_learning_source_container, newsMagazineFragment).commit();
                    return true;

                case R.id.navigation_radio:
                    fragment_learning_source_container_2.setVisibility(View.GONE);
                    if (liveRadioFragment == null) {
                        liveRadioFragment = new NewsWebsiteFragment();
                        liveRadioFragment.websiteType = "Radio";
                        liveRadioFragment.ITEMS_PER_AD = 110;
                        liveRadioFragment.adStartPosition = 14;
                    }
                    fragmentManager.beginTransaction().replace(R.id.fragment_learning_source_container, liveRadioFragment).commit();
                    return true;

                case R.id.navigation_talkshow:
                    fragment_learning_source_container_2.setVisibility(View.GONE);
                    if (talkShowsFragment == null) {
                        talkShowsFragment = new NewsWebsiteFragment();
                        talkShowsFragment.websiteType = "Talk Shows";
                        talkShowsFragment.ITEMS_PER_AD = 110;
                        talkShowsFragment.adStartPosition = 11;
                    }
                    fragmentManager.beginTransaction().replace(R.id.fragment_learning_source_container, talkShowsFragment).commit();
                    return true;

                case R.id.navigation_liveTV:
                    fragment_learning_source_container_2.setVisibility(View.GONE);
                    if (liveTVFragment == null) {
                        liveTVFragment = new NewsWebsiteFragment();
                        liveTVFragment.websiteType = "Live TV";
                        liveTVFragment.ITEMS_PER_AD = 110;
                        liveTVFragment.adStartPosition = 5;
                    }
                    fragmentManager.beginTransaction().replace(R.id.fragment_learning_source_container, liveTVFragment).commit();
                    return true;
            }
            // Returning false for an unknown item id leaves the bar's selection unchanged.
            // Returning true above marks the tapped item as selected.
            return false;
        }
    };
}
