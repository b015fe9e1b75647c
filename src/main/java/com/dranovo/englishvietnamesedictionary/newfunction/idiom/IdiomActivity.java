/*
 * Fills the idiom database from a bundled JSON asset when it is found empty, then shows two pager
 * tabs, each an IdiomFragment bound to one status, with a RandomIdiomFragment placed above them.
 * Tab titles carry the number of idioms whose status matches the tab, queried from the database
 * each time a title is asked for. Each fragment is handed this activity, and setBadge refreshes
 * the titles and any fragment that has a view, so the lists and counts follow a card that changes
 * status.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.Idiom;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.IdiomDao;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.IdiomDatabase;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

// Common English idioms: flash cards to learn and already known, in two tabs, with a random idiom above them.
public class IdiomActivity extends BaseActivity {
    public static final String IDIOMS_FILENAME = "english_hub/idioms.json";
    public int position = 0;
    private IdiomFragment[] fragments;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_cards);
        setTitle(R.string.title_idioms_flash_cards);

        IdiomDao idiomDao = IdiomDatabase.getInstance(this).idiomDao();
        // The seed runs only while the table holds no rows, so later launches keep the statuses
        // already stored; each idiom of the asset's array is inserted one by one.
        if (idiomDao.getIdiomList().isEmpty()) {
            for (Idiom idiom : new Gson().fromJson(FileHelper.loadTxtFromAsset(this, IDIOMS_FILENAME), Idiom[].class)) {
                idiomDao.insertIdiom(idiom);
            }
        }

        // Index 0 is the to-learn tab and index 1 the known tab; the pager adapter and setBadge
        // both index this array, so its order is the tab order.
        fragments = new IdiomFragment[]{createFragment(Idiom.NEED_TO_LEARN, getString(R.string.tab_need_to_learn)),
                createFragment(Idiom.KNOWN, getString(R.string.tab_already_known))};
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
                // A tab titled T whose status has 12 idioms shows "T (12)"; the count is queried
                // anew on every call, so it is current whenever the title is read.
                return fragments[i].tabTitle + " (" + idiomDao.getUnknownIdiomList(fragments[i].STATUS).size() + ")";
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_random_card, new RandomIdiomFragment()).commit();
    }

    private IdiomFragment createFragment(String status, String tabTitle) {
        IdiomFragment fragment = new IdiomFragment();
        fragment.STATUS = status;
        fragment.tabTitle = tabTitle;
        // The fragment gets its status, its title and this activity through fields set before it
        // is attached, not through arguments.
        fragment.idiomActivity = this;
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
