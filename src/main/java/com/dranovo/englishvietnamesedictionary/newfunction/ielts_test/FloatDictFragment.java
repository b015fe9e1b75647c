/*
 * Hosts tabbed dictionary and online-translator pages behind one search box, and limits lookups
 * with a coin counter for users without the PRO purchase. onViewCreated builds the pages, wires
 * the pager, search box and coin views, then applies the stored target language to the Google and
 * Bing pages. A submitted query or a tab switch goes through searchWord, which charges a coin for
 * a new word and forwards it to the visible page. When coins run out, a dialog offers a rewarded
 * ad or the PRO screen, and a watched ad adds coins through addCoins; the count persists in
 * SettingDdict across sessions.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.dranovo.englishvietnamesedictionary.myfragment.DictionaryFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.OnlineDictFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.OxfordALDFragment;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.dranovo.englishvietnamesedictionary.utility.SettingDdict;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Every page added to TabAdapter must be a DictionaryFragment subtype, because both searchWord and
 * getPageTitle cast pages to it.
 */
public class FloatDictFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter adapter;
    public SearchView sv_float_dict;
    public ImageView iv_hide_appbar;
    public AppBarLayout app_bar;
    OnlineDictFragment onlineGoogleFragment, onlineBingFragment,onlineCambridgeFragment,onlineOxfordFragment;
    OxfordALDFragment cambridgeALDFragment,thesaurusALDFragment,synoALDFragment,colloALDFragment,basicALDFragment,oxfordALDFragment;

    LookUpActivity lookUpActivity;
    /**
     * Null until the limit dialog or the coin offer first needs an ad; replaced with a new one
     * after each ad is closed.
     */
    private RewardedAd rewardedAd;
    boolean isLoading;
    /**
     * Starting allowance of free lookups; also the value restored when the stored count is zero,
     * and the number quoted in the limit dialog.
     */
    int TRANSLATE_SEED = 5;
    /**
     * Coins promised in the offer text; overwritten with the loaded ad's reward amount, while the
     * coins actually added come from the reward the ad reports.
     */
    int TRANSLATE_COIN_REWARD = 20;
    TextView tv_coin;
    ImageView iv_coin;
    /**
     * Remaining free lookups; decremented once per new word, raised by addCoins and saved under
     * FLOATDICT_COIN.
     */
    int translateCount;
    InAppPurchasePref inAppPref;
    SettingDdict settingDdict;
    /**
     * Last word charged for; searching the same trimmed word again, as happens when switching tabs
     * with an unchanged query, costs nothing.
     */
    String previousWord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_float_dict, container, false);
        inAppPref=new InAppPurchasePref(getContext());
        settingDdict=new SettingDdict(getContext());
        // When no value is stored yet, the count starts at TRANSLATE_SEED.
        translateCount=settingDdict.getIntValue(SettingDdict.FLOATDICT_COIN,TRANSLATE_SEED);
        // A stored zero means the last session ended out of coins; it is reset to TRANSLATE_SEED,
        // so a user who left with 0 starts the next session with 5.
        if(translateCount==0){
            translateCount=TRANSLATE_SEED;
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tv_coin=view.findViewById(R.id.tv_coin);
        tv_coin.setText(Integer.toString(translateCount));
        tv_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEarnCoinDialog();
            }
        });
        iv_coin=view.findViewById(R.id.iv_coin);
        iv_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEarnCoinDialog();
            }
        });
        AnimationHelper.animateView(getContext(), iv_coin,0);
        AnimationHelper.animateView(getContext(), tv_coin,800);
        // PRO users are never blocked, so the counter is hidden; searchWord still decrements and
        // sets it, but nothing shows it.
        if(inAppPref.getProPurchased()){
            tv_coin.setVisibility(View.GONE);
            iv_coin.setVisibility(View.GONE);
        }
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new TabAdapter(getChildFragmentManager());
        // One LookUpActivity instance is handed to every page, and searchWord writes the current
        // word into it.
        lookUpActivity=new LookUpActivity();

        onlineGoogleFragment = OnlineDictFragment.newInstance("Google Translate",lookUpActivity,"https://translate.google.com/");
        onlineBingFragment = OnlineDictFragment.newInstance("Bing Translate",lookUpActivity,"https://www.bing.com/translator/?");
        onlineOxfordFragment= OnlineDictFragment.newInstance("Oxford Online",lookUpActivity,"https://www.oxfordlearnersdictionaries.com/definition/english/");
        basicALDFragment = OxfordALDFragment.newInstance("English -> Korean", lookUpActivity);
        cambridgeALDFragment= OxfordALDFragment.newInstance("Cambridge", lookUpActivity);
        synoALDFragment = OxfordALDFragment.newInstance("Synonym", lookUpActivity);
        colloALDFragment = OxfordALDFragment.newInstance("Collocations", lookUpActivity);
        thesaurusALDFragment = OxfordALDFragment.newInstance("Thesaurus", lookUpActivity);
        oxfordALDFragment = OxfordALDFragment.newInstance("Oxford", lookUpActivity);
        onlineCambridgeFragment= OnlineDictFragment.newInstance("Cambridge Online",lookUpActivity,"https://dictionary.cambridge.org/dictionary/english/");
        // Tab order follows these addFragment calls, not the creation order above, so position 0
        // is Bing and position 1 is Google.
        adapter.addFragment(onlineBingFragment, onlineBingFragment.dictName);
        adapter.addFragment(onlineGoogleFragment, onlineGoogleFragment.dictName);
        adapter.addFragment(basicALDFragment, basicALDFragment.dictName);
        adapter.addFragment(oxfordALDFragment, oxfordALDFragment.dictName);
        adapter.addFragment(cambridgeALDFragment, cambridgeALDFragment.dictName);
        adapter.addFragment(synoALDFragment, synoALDFragment.dictName);
        adapter.addFragment(thesaurusALDFragment, thesaurusALDFragment.dictName);
        adapter.addFragment(colloALDFragment, colloALDFragment.dictName);
        adapter.addFragment(onlineOxfordFragment,onlineOxfordFragment.dictName);
        adapter.addFragment(onlineCambridgeFragment,onlineCambridgeFragment.dictName);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each page change reruns the current query on the newly selected page; because
        // previousWord still matches, this costs no coin.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                searchWord(sv_float_dict.getQuery().toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        sv_float_dict = view.findViewById(R.id.sv_float_dict);
        sv_float_dict.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchWord(query.trim());
                // Returning false tells SearchView the query was not fully handled, so it also
                // performs its default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        app_bar = view.findViewById(R.id.app_bar);
        iv_hide_appbar = view.findViewById(R.id.iv_hide_appbar);
        iv_hide_appbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tab strip is toggled; app_bar itself stays visible.
                tabLayout.setVisibility(tabLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE );
            }
        });
        // Must run after the Google and Bing pages exist, since it edits their URL and name in
        // place.
        processSelectedLanguage();
        adapter.notifyDataSetChanged(); // the tabs take the names that processSelectedLanguage gave
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Blocks the lookup when a non-PRO user has no coins left; otherwise charges a coin for a new
     * word and passes the word to the page currently shown.
     */
    public void searchWord(String word) {
        try {
            if(!inAppPref.getProPurchased()) {
                if (translateCount <= 0) {
                    // Starts loading an ad now so it may be ready by the time the user picks Watch
                    // Video.
                    if (rewardedAd == null) {
                        rewardedAd = createAndLoadRewardedAd();
                    }
                    // Saves the exhausted count so that the next onCreateView reads zero and
                    // restores the seed.
                    settingDdict.putIntValue(SettingDdict.FLOATDICT_COIN, translateCount);
                    String message = "Free version only supports " + Integer.toString(TRANSLATE_SEED) + " free translation times each session. \n" +
                            "\n" +
                            "1. Upgrade to PRO version to have un-limited translation times.\n" +
                            "\n" +
                            "Or\n" +
                            "\n" +
                            "2. Watch Ad Video to earn " + Integer.toString(TRANSLATE_COIN_REWARD) + " free translation times.\n" +
                            "Would you like to open the video?";
                    new AlertDialog.Builder(getContext())
                            .setTitle("Upgrade to PRO version")
                            .setMessage(message)
                            .setPositiveButton("Watch Video", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showRewardedVideo();
                                }
                            })
                            .setNegativeButton("Upgrade PRO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(getContext(), PROVersionActivity.class);
                                    startActivity(intent);
                                }
                            }).setNeutralButton("No", null).
                            setIcon(R.mipmap.ic_launcher_ddict_round).
                            show();
                    // Returning here skips both the charge and the lookup.
                    return;
                }
            }
        } catch (Exception e) {}
        // Example: with 3 coins, searching cat, then cat again, then dog leaves 1, because only a
        // change of word is charged.
        if (!word.trim().equals(previousWord)) {
            translateCount--;
            previousWord=word.trim();
        }
        tv_coin.setText(Integer.toString(translateCount));
        lookUpActivity.currentWord=word.trim();
        int currentTabId = viewPager.getCurrentItem();
        // getItem returns the stored instance for that position, so the search reaches the page
        // the pager is showing.
        DictionaryFragment dictionaryFragment= (DictionaryFragment) adapter.getItem(currentTabId);
        dictionaryFragment.search(word);
    }
    /**
     * Shows the reward amount in a popup whose window background is transparent, so only the
     * layout's own shape is visible; the receive button just closes it.
     */
    public void showCongrateDialog(int reward) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_congratulations);
        Button btn_receive = (Button) dialog.findViewById(R.id.btn_receive);
        btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_congrat_message = dialog.findViewById(R.id.tv_congrat_message);
        if (tv_congrat_message != null) {
            tv_congrat_message.setText("You are rewarded " + Integer.toString(reward) + " coins");
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Offers coins for watching an ad and does nothing for PRO users.
     */
    public void showEarnCoinDialog() {
        if (inAppPref.getProPurchased()) {
            return;
        }
        // Loading begins before the dialog appears, giving the ad time to arrive before the user
        // taps Watch Video.
        if (rewardedAd == null) {
            rewardedAd = createAndLoadRewardedAd();
        }
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_earn_coin);
        Button btn_watch_video = (Button) dialog.findViewById(R.id.btn_watch_video);
        btn_watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showRewardedVideo either plays the ad or shows a toast if it has not loaded; the
                // dialog closes in both cases.
                showRewardedVideo();
                dialog.dismiss();
            }
        });
        Button btn_dialog_cancel = (Button) dialog.findViewById(R.id.btn_dialog_cancel);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_earn_coin_message = dialog.findViewById(R.id.tv_earn_coin_message);
        // If the ad has not loaded yet, this text still quotes the initial 20 rather than the ad's
        // own amount.
        if (tv_earn_coin_message != null) {
            tv_earn_coin_message.setText("Watch Ad Video to earn " + Integer.toString(TRANSLATE_COIN_REWARD) + " coin used for translation");
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Saving on pause keeps the coins spent during this visit even if the process is killed
        // afterwards.
        settingDdict.putIntValue(SettingDdict.FLOATDICT_COIN, translateCount);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Saved immediately rather than waiting for onPause, so a reward is kept even if the fragment
     * goes away before pausing.
     */
    private void addCoins(int coins) {
        translateCount += coins;
        settingDdict.putIntValue(SettingDdict.FLOATDICT_COIN, translateCount);
        tv_coin.setText(Integer.toString(translateCount));
    }

    /**
     * Loading is asynchronous: the ad is returned before it finishes, and isLoaded stays false
     * until the load callback has run.
     */
    public RewardedAd createAndLoadRewardedAd() {
        // This local shadows the field; the load callback reads the local, so it always refers to
        // the ad being loaded here, even after the field is replaced.
        RewardedAd rewardedAd = new RewardedAd(getActivity(),
                getString(R.string.RewardedAds));
        RewardedAdLoadCallback callback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded; use its reward amount for the offer text.
                TRANSLATE_COIN_REWARD = rewardedAd.getRewardItem().getAmount();
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), callback);
        Log.i("Load rewardedAd", "createAndLoadRewardedAd");
        return rewardedAd;
    }

    /**
     * Callers must have created rewardedAd first; both the limit dialog and the coin offer do so
     * before they show the Watch Video button.
     */
    private void showRewardedVideo() {
        if (rewardedAd.isLoaded()) {
            FragmentActivity activityContext = getActivity();
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                }

                @Override
                public void onRewardedAdClosed() {
                    // Closing the ad starts loading a fresh one, so later offers do not reuse the
                    // ad that was just shown.
                    rewardedAd = createAndLoadRewardedAd();
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // User earned reward.
                    showCongrateDialog(reward.getAmount());
                    // The amount comes from the reward the ad reports, not from
                    // TRANSLATE_COIN_REWARD, so the dialog and the added coins always agree.
                    addCoins(reward.getAmount());
                }
            };
            rewardedAd.show(activityContext, adCallback);
        } else {
            TastyToast.makeText(getContext(), "There is no Ad Video at this moment. Try again later.", TastyToast.LENGTH_LONG, TastyToast.INFO).show();
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * Pager adapter over a list of pages filled before setAdapter; getItem hands back the same
     * instances each time, and getCount is the number of pages added.
     */
    public class TabAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ((DictionaryFragment) mFragmentList.get(position)).dictName; // the name may change after it was added
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
    /**
     * Reads the stored target language and rewrites the Google and Bing pages' URL and name in
     * place; the tabs show the new names only after the adapter is notified.
     */
    public void processSelectedLanguage() {
        String selectedLanguage = new SettingDdict(getContext()).getLanguageFromSharedPref();
        // Stored as "<language name>-<language code>"
        String[] languageArray = selectedLanguage.split("-");
        // These defaults apply when the stored value has no hyphen and so splits into fewer than
        // two parts.
        String languageName = "Vietnam";
        String languageCode = "en";
        if (languageArray.length >= 2) {
            languageName = languageArray[0].trim();
            languageCode = languageArray[1].trim();
        }
        // The code becomes Google's target language, while the source stays English.
        String URL_GOOGLE="https://translate.google.com/#en|" + languageCode + "|";
        String DICT_NAME_GOOGLE="English -> " + languageName + " Online";
        // The null checks cover a call made before onViewCreated has built the pages.
        if(onlineGoogleFragment!=null){
            onlineGoogleFragment.URL_DICT = URL_GOOGLE;
            onlineGoogleFragment.dictName = DICT_NAME_GOOGLE;
        }

        String URL_BING="https://www.bing.com/translator/?from=en&to=" + languageCode + "&text=";
        // Bing gets the same title as Google, so with Korean both tabs read English -> Korean
        // Online.
        String DICT_NAME_BING="English -> " + languageName + " Online";
        if(onlineBingFragment!=null){
            onlineBingFragment.URL_DICT = URL_BING;
            onlineBingFragment.dictName = DICT_NAME_BING;
        }
    }
}
