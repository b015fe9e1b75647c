/*
 * Loads the word pairs from a bundled JSON asset into the database when its table is empty, then
 * shows two pager tabs, each a WordPairFragment bound to one status, with a RandomWordpairFragment
 * placed above them. Each tab title carries the number of pairs in that status, queried from the
 * database whenever the title is asked for. The fragments receive this activity, and setBadge
 * brings their lists and the titles up to date after a pair changes status.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPair;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPairDao;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPairDatabase;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

// Commonly confused words: flash cards of word pairs to learn and already known, in two tabs, with a random pair above them.
public class WordPairActivity extends BaseActivity {
    public static final String WORD_PAIRS_FILENAME = "english_hub/word_pairs.json";
    public int position = 0;
    private WordPairFragment[] fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_cards);
        setTitle(R.string.title_word_pairs);

        WordPairDao wordPairDao = WordPairDatabase.getInstance(this).wordPairDao();
        // The seed runs only while the table holds no rows, so statuses already stored survive
        // later launches; each pair of the asset's array is inserted one by one.
        if (wordPairDao.getWordPairList().isEmpty()) {
            for (WordPair wordPair : new Gson().fromJson(FileHelper.loadTxtFromAsset(this, WORD_PAIRS_FILENAME), WordPair[].class)) {
                wordPairDao.insertWordPair(wordPair);
            }
        }

        // Index 0 is the to-learn tab and index 1 the known tab; the pager adapter and setBadge
        // both index this array, so its order fixes the tab order.
        fragments = new WordPairFragment[]{createFragment(WordPair.NEED_TO_LEARN, getString(R.string.tab_need_to_learn)),
                createFragment(WordPair.KNOWN, getString(R.string.tab_already_known))};
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int i) {
                // A tab titled T whose status holds 7 pairs shows "T (7)"; the count comes from a
                // fresh query on every call.
                return fragments[i].tabTitle + " (" + wordPairDao.getUnknownWordPairList(fragments[i].STATUS).size() + ")";
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_random_card, new RandomWordpairFragment()).commit();
    }

    private WordPairFragment createFragment(String status, String tabTitle) {
        WordPairFragment fragment = new WordPairFragment();
        fragment.STATUS = status;
        fragment.tabTitle = tabTitle;
        // Status, title and this activity reach the fragment through fields set before it is
        // attached, not through arguments.
        fragment.wordPairActivity = this;
        return fragment;
    }

    // Each tab's title with the number of its idioms; the shown tab reloads, as cards move between tabs
    public void setBadge() {
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].getView() != null) fragments[i].initUI();
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            // Set during the pager's first measure, the same title again would reset the tab's text size unlaid out
            if (!title.equals(tabLayout.getTabAt(i).getText())) tabLayout.getTabAt(i).setText(title);
        }
    }
}
