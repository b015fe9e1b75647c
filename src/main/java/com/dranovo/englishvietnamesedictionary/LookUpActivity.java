/*
 * Runs the word look-up screen: a search box with database-backed suggestions, a swipeable set of
 * offline and online dictionary pages, back and forward history buttons, a favourite star, speech
 * playback, vocabulary-list badges and ad banners. A submitted query goes through searchWord,
 * which records it in the history array, asks the page on screen to search, refreshes the star
 * from the main dictionary table and then updates the badges. MainActivity.DICT_MODE and the
 * stored language choice decide the table names, the online URLs and which pages
 * SectionsPagerAdapter builds, so processSelectedLanguage must run before the adapter is created
 * and processDictMode after the views exist. The db and cursor fields are shared state: each
 * finished SearchSuggestion task hands its own pair to the activity, which closes the previous
 * pair, and the flags isSelectWordFromSuggestList and is_revert_fab_recentlyclicked tell the
 * listeners whether a query change came from code rather than from typing.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.dranovo.englishvietnamesedictionary.myfragment.DictionaryFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.NativeAdsFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.OnlineDictFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.OxfordALDFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabModel;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabRVFragment;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.dranovo.englishvietnamesedictionary.utility.LanguageHelper;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;
import com.dranovo.englishvietnamesedictionary.utility.ProjectManager;
import com.dranovo.englishvietnamesedictionary.utility.SettingDdict;
import com.dranovo.englishvietnamesedictionary.utility.WordSuggestionCursorAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Screen state lives in fields because the listeners, the AsyncTask inner classes and the pager
 * adapter all read and write the same current word, history position, table names and database
 * handles.
 */
public class LookUpActivity extends BaseActivity {
    public static final String KEY_WORD = "KEY_WORD";
    public static final String KEY_VIET_MEANING = "KEY_VIET_MEANING";
    public static final String KEY_ENG_MEANING = "KEY_ENG_MEANING";
    public static final String KEY_SYNO_ANTO_MEANING = "KEY_SYNO_ANTO_MEANING";
    /**
     * These titles serve as page titles in the pager and as the keys under which
     * onSaveInstanceState stores each added fragment, so renaming one changes which saved fragment
     * a later getFragment lookup finds.
     */
    public static final String TITLE_ENGVIET = "English -> Korean";
    public static final String TITLE_COLLOCATIONS = "Collocations";
    public static final String TITLE_COLLINS_ONLINE = "Collins Online";
    /**
     * Unlike the other titles these two are static and writable; processSelectedLanguage rewrites
     * TITLE_ENGVIET_ONLINE from the chosen language, and because it is static the new text is seen
     * by every instance of this activity.
     */
    public static String TITLE_ENGVIET_ONLINE = "Eng-Afrikaans Glosbe";
    public static String TITLE_BING_ONLINE = "Bing Translate";
    public static final String TITLE_VIETENG = "To English";
    public final static String TITLE_OXFORD = "Oxford";
    public final static String TITLE_SYNONYM = "Synonym";
    public final static String TITLE_THESAURUS = "Thesaurus";
    public final static String TITLE_OXFORD_ONLINE = "Oxford Online";
    public final static String TITLE_CAMBRIDGE_ONLINE = "Cambridge Online";
    public final static String TITLE_CAMBRIDGE = "Cambridge";
    public final static String TITLE_IDIOMS = "English Idioms Offline";
    public final static String TITLE_IDIOMS_ONLINE = "English Idioms Online";
    public String TAG = LookUpActivity.class.getSimpleName();


    /**
     * These references are reassigned every time a SectionsPagerAdapter is constructed, so they
     * point at the fragments the current adapter was built with.
     */
    public OxfordALDFragment engVietFragment;
    public OxfordALDFragment collocationsFragment;
    public OxfordALDFragment engEngFragment;
    public OxfordALDFragment synonymFragment;
    public OxfordALDFragment thesaurusFragment;
    public OxfordALDFragment oxfordALDFragment;
    public OnlineDictFragment onlineEngVietFragment;
    public OnlineDictFragment onlineBingFragment;
    public OnlineDictFragment onlineOxfordFragment;
    public OnlineDictFragment onlineCambridgeFragment;
    public OnlineDictFragment onlineCollinsFragment;


    public NativeAdsFragment nativeAdsFragment;
    public SettingDdict settingDdict;

    /**
     * Incremented once per call to searchWord that gets past the favourite check; a call that
     * throws earlier leaves it unchanged.
     */
    public int lookUpCount = 0;
    /**
     * Set to true just before code calls setQuery on the search box, so the next onQueryTextChange
     * skips starting a suggestion task; that listener sets it back to false after each change, so
     * it covers only the one change.
     */
    public boolean isSelectWordFromSuggestList = false;
    /**
     * The trimmed word last passed to searchWord; the pages, the speech buttons, the favourite
     * task and the vocabulary badges all read it.
     */
    public String currentWord = "";
    /**
     * Set by the history buttons before they resubmit an old word, so searchWord does not append
     * that word to the history again; searchWord clears it after each call.
     */
    private boolean is_revert_fab_recentlyclicked = false;
    /**
     * Index in queue4Fab of the word on screen; -1 means nothing has been searched yet, so the
     * first search stores its word at slot 0.
     */
    private int currentQueueInd = -1;
    /**
     * The voice used by the text-to-speech engine; the speech buttons overwrite it and the
     * engine's init callback applies whatever value it holds at that moment.
     */
    private Locale locale = Locale.UK;

    /**
     * Set by processDictMode; tableName1 is the main table for the current mode and feeds the
     * suggestions, the favourite flag and the history join, while the others name the extra
     * dictionary tables.
     */
    private String tableName1;
    private String tableName2;
    private String tableName3;
    private String tableName4;
    private String tableName5;
    private String tableName6;
    /**
     * History table for the current mode; SearchSuggestion joins it with tableName1 to list recent
     * look-ups when the query is empty.
     */
    private String tableName_History;
    /**
     * Built by processSelectedLanguage from the chosen language code and copied into the two
     * online pages as their URL_DICT.
     */
    public String selectedBingURL = "";
    public String selectedDictURL = "";
    String selectedLanguageResName = "English";
    String selectedLanguageTargetName = "English";
    String selectedLanguageTargetCode = "";

    private TextView mTextMessage;
    public SearchView searchView;
    /**
     * In this class these are assigned only in SearchSuggestion.onPostExecute, so both stay null
     * until a suggestion task has finished; searchWord passes them to the favourite lookup and
     * onDestroy closes them.
     */
    public Cursor cursor;
    public SQLiteDatabase db;
    ListView search_suggest_lv;
    private ViewPager viewPager;
    public FrameLayout adContainerView;
    private TabLayout tab_layout_meaning;
    private FloatingActionButton previous_fab;
    private FloatingActionButton next_fab;
    private FloatingActionButton setting_fab;
    /**
     * Every newly searched word is also pushed here, in the same order as it is written to
     * queue4Fab.
     */
    private Stack<String> stack4Fab;
    /**
     * History of searched words indexed by currentQueueInd; the previous and next buttons move
     * through it, and searchWord doubles its size before the slot after the current index runs
     * out.
     */
    private String[] queue4Fab;
    BottomNavigationView bot_nav_view;
    TextToSpeech textToSpeech = null;
    ViewPager pager;
    /**
     * Holds the id of the clicked view while an interstitial ad is on screen, so processClick can
     * act on it once the ad is closed.
     */
    int clickedViewId;
    View.OnClickListener onClickListener;
    ImageButton ib_previous, ib_setting, ib_search, ib_next;
    LinearLayout ll_history_word;
    ImageView iv_favourite_open;
    ImageView click_and_see_image,
            favourite_image, pronun_uk_image, pronun_us_image;
    TextView tv_current_word,tv_3000, tv_ielts, tv_toefl, tv_toeic;
    VocabRVFragment vocabRVFragment;
    public AdView mAdView;
    /**
     * The adapter that owns the dictionary pages; page-change and search code casts its getItem
     * result to DictionaryFragment.
     */
    SectionsPagerAdapter pagerAdapter = null;
    private AdView adView;
    private InterstitialAd mInterstitialAd;

    /**
     * Maps the three bottom navigation items to pager pages 0, 1 and 2 and updates the message
     * text to match.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_viet:
                    mTextMessage.setText(R.string.title_viet);
                    viewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_eng:
                    mTextMessage.setText(R.string.title_eng);
                    viewPager.setCurrentItem(1);
                    return true;
                case R.id.navigation_syno_anto:
                    mTextMessage.setText(R.string.title_syno_anto);
                    viewPager.setCurrentItem(2);
                    return true;
            }
            // Returning false for any other item leaves the navigation selection unchanged.
            return false;
        }
    };

    /**
     * Sets up the screen in a fixed order: the ad-gated click listener first, because initializeUI
     * hands it to the favourites icon and, through processVocabList, to the vocabulary badges;
     * then the views and pages; then processDictMode, which needs the search box, bottom
     * navigation and tab layout that initializeUI found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing action bar makes getSupportActionBar return null; the NullPointerException is
        // swallowed so the screen still loads.
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException e) {

        }

        setContentView(R.layout.activity_look_up);

        // Every view that may be gated by an interstitial shares this listener; it only remembers
        // which view was clicked and lets showAdmob decide when processClick runs.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedViewId = v.getId();
                showAdmob();
            }
        };
        initializeUI(savedInstanceState);

        settingDdict = new SettingDdict(this);
        processDictMode();

        nativeAdsFragment = new NativeAdsFragment();

        // When started with a word in KEY_WORD, the flag stops the text change from opening
        // suggestions and submit=true runs searchWord right away, so the screen opens on that
        // word.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String currentWord = extras.getString(KEY_WORD);
            isSelectWordFromSuggestList = true;
            searchView.setQuery(currentWord, true);
        }

        try {
            // The banner is added only when ads are enabled; any exception while building it is
            // ignored so the look-up screen still opens.
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }


        } catch (Exception e) {

        }

    }

    /**
     * Creates the banner view in code and adds it to ad_view_container; the container field is set
     * here, which is why the app-open ad callbacks check it for null.
     */
    private void showAdaptiveBanner() {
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

    /**
     * The size must be set on the AdView before loadAd, so getAdSize is called first.
     */
    private void loadBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        adView.loadAd(adRequest);


    }

    /**
     * Converts the screen width from pixels to density-independent units for an anchored adaptive
     * banner. For example a 1080-pixel-wide screen with density 2.75 gives (int)(1080 / 2.75) =
     * 392, so a 392-wide banner is requested for the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loads an interstitial and, each time it is closed, runs the remembered click and loads the
     * next ad so one is ready for the following click.
     */
    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                processClick(clickedViewId);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * When ads are on, the click's action is deferred until the shared interstitial reports it was
     * closed; otherwise the action runs at once. Either way processClick receives the id stored in
     * clickedViewId.
     */
    private void showAdmob() {
        if (MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    processClick(clickedViewId);
                }
            });
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            processClick(clickedViewId);
        }
    }

    /**
     * Hides the banner while an app-open ad covers the screen and shows it again afterwards; the
     * container is null when no banner was created.
     */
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


    /**
     * Opens the favourites screen for the favourites icon and returns early; for any other id it
     * opens the vocabulary screen with the matching list type, for example tv_ielts gives "ielts",
     * and an id not listed leaves the type as an empty string.
     */
    public void processClick(int view) {
        Intent intent;
        String vocabType = "";
        switch (view) {
            case R.id.iv_favourite_open:
                intent = new Intent(this, FavouriteActivity.class);
                startActivity(intent);

                return;
            case R.id.tv_3000:
                vocabType = "3000";
                break;
            case R.id.tv_ielts:
                vocabType = "ielts";
                break;
            case R.id.tv_toefl:
                vocabType = "toefl";
                break;
            case R.id.tv_toeic:
                vocabType = "toeic";
                break;

        }

        intent = new Intent(this, VocabActivity.class);
        intent.putExtra(VocabActivity.KEY_VOCAB_TYPE, vocabType);
        startActivity(intent);

    }

    /**
     * After resuming, the page on screen searches the current word again after one second; any
     * exception there, such as a page not yet attached, is swallowed.
     */
    @Override
    protected void onResume() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    int position = viewPager.getCurrentItem();
                    ((DictionaryFragment)pagerAdapter.getItem(position)).search(currentWord);
                } catch (Exception e) {

                }
            }
        }, 1000);



        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
        if (adView != null) {
            adView.resume();
        }


    }



    /**
     * Pauses the banners alongside the activity; onResume resumes them, and both check for null
     * because a banner exists only when ads were shown.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mAdView != null) {
            mAdView.pause();
        }
        if (adView != null) {
            adView.pause();
        }

    }


    /**
     * The first back press closes an open suggestion list; only when it is already hidden does
     * back leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (search_suggest_lv.getVisibility() == View.VISIBLE) {
            search_suggest_lv.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Stores each added fragment in the saved state under its title, so the keys match the
     * getFragment lookups further down this class. The Bing and online titles are writable
     * statics, so their keys depend on the language chosen at save time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


        if (engVietFragment != null && engVietFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_ENGVIET, engVietFragment);
        }
        if (onlineBingFragment != null && onlineBingFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_BING_ONLINE, onlineBingFragment);
        }
        if (onlineEngVietFragment != null && onlineEngVietFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_ENGVIET_ONLINE, onlineEngVietFragment);
        }
        if (onlineOxfordFragment != null && onlineOxfordFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_OXFORD_ONLINE, onlineOxfordFragment);
        }
        if (onlineCambridgeFragment != null && onlineCambridgeFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_CAMBRIDGE_ONLINE, onlineCambridgeFragment);
        }
        if (onlineCollinsFragment != null && onlineCollinsFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_COLLINS_ONLINE, onlineCollinsFragment);
        }

        if (engEngFragment != null && engEngFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_CAMBRIDGE, engEngFragment);
        }
        if (synonymFragment != null && synonymFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_SYNONYM, synonymFragment);
        }
        if (oxfordALDFragment != null && oxfordALDFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_OXFORD, oxfordALDFragment);
        }
        if (collocationsFragment != null && collocationsFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_COLLOCATIONS, collocationsFragment);
        }
        if (thesaurusFragment != null && thesaurusFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, TITLE_THESAURUS, thesaurusFragment);
        }
    }

    /**
     * Releases the banners, the speech engine and the database handles taken over from the last
     * suggestion task; the close calls sit in a try because cursor and db are null when no
     * suggestion task has finished.
     */
    @Override
    protected void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        try {
            cursor.close();
            db.close();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Empties the menu of every action mode before it is shown, so a text selection on this screen
     * offers no menu actions.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        Menu menu = mode.getMenu();
        menu.clear();
        menu.close();
        super.onActionModeStarted(mode);
    }

    /**
     * Picks the tables, history table and search hint for the current mode. Eng_Span keeps all
     * bottom navigation items; Span_Eng and any other mode keep only the first, retitled, and the
     * remaining mode also renames tab 0, which needs the tab layout to be set up already. The
     * EN_JA project replaces the hint in the first two modes.
     */
    private void processDictMode() {
        if (MainActivity.DICT_MODE == "Eng_Span") {
            tableName1 = "tb_en_vi";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName4 = "tb_en_en_oxford";
            tableName5 = "tb_en_en_oxford_collocations";
            tableName6 = "tb_en_the_oxford_thesaurus";
            tableName_History = "tb_word_history";

            searchView.setQueryHint("English to " + selectedLanguageTargetName);
            if (ProjectManager.getProjectName().equals(ProjectManager.EN_JA)) {
                searchView.setQueryHint("English, Japanese, Romaji, sentence");
            }
        } else if (MainActivity.DICT_MODE == "Span_Eng") {
            tableName1 = "tb_vi_en";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName4 = "tb_en_en_oxford";
            tableName5 = "tb_en_en_oxford_collocations";
            tableName6 = "tb_en_the_oxford_thesaurus";
            tableName_History = "tb_word_history_2";
            // The first item is retitled before the other two are removed, so position 0 still
            // refers to the original first item.
            bot_nav_view.getMenu().getItem(0).setTitle(getString(R.string.title_eng));
            bot_nav_view.getMenu().removeItem(R.id.navigation_eng);
            bot_nav_view.getMenu().removeItem(R.id.navigation_syno_anto);
            searchView.setQueryHint(selectedLanguageTargetName + " to English");
            if (ProjectManager.getProjectName().equals(ProjectManager.EN_JA)) {
                searchView.setQueryHint("English, Japanese, Romaji, sentence");
            }
        } else {
            tableName1 = "tb_idioms";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName4 = "tb_en_en_oxford";
            tableName5 = "tb_en_en_oxford_collocations";
            tableName6 = "tb_en_the_oxford_thesaurus";
            tableName_History = "tb_word_history_3";
            bot_nav_view.getMenu().getItem(0).setTitle(getString(R.string.title_eng));
            bot_nav_view.getMenu().removeItem(R.id.navigation_eng);
            bot_nav_view.getMenu().removeItem(R.id.navigation_syno_anto);
            searchView.setQueryHint(getString(R.string.hint_idioms));
            tab_layout_meaning.getTabAt(0).setText(getString(R.string.title_idioms));
        }
    }

    /**
     * In Eng_Span mode for any project other than EN_VI, copies the current online title to the
     * online page and refreshes the adapter so the tab shows it.
     */
    public void adaptTabLayoutTitle() {
        if (MainActivity.DICT_MODE == "Eng_Span") {
            if (!ProjectManager.getProjectName().equals(ProjectManager.EN_VI)) {
                if (onlineEngVietFragment != null) {
                    onlineEngVietFragment.dictName = TITLE_ENGVIET_ONLINE;
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Reads the stored language and builds the target name, code, page URLs and online title from
     * it. The value is split on "-": "Name - xx" gives name "Name" and code "xx" after trimming; a
     * value without "-" keeps the previous name and sets the code to "en"; parts after the second
     * are ignored.
     */
    public void processSelectedLanguage() {
        SettingDdict settingDdict = new SettingDdict(this);
        String selectedLanguage = settingDdict.getLanguageFromSharedPref();
        String[] words = selectedLanguage.split("-");

        if (words.length >= 2) {
            selectedLanguageTargetName = words[0].trim();
            selectedLanguageTargetCode = words[1].trim();
        } else {
            selectedLanguageTargetCode = "en";
        }

        // Eng_Span translates from English to the chosen code; the other modes reverse the
        // direction in both the translator URL and the dictionary path.
        if (MainActivity.DICT_MODE.equals("Eng_Span")) {
            selectedBingURL = "https://www.bing.com/translator/?from=en&to=" + selectedLanguageTargetCode + "&text=";

            selectedDictURL = "https://glosbe.com/en/" + selectedLanguageTargetCode + "/";
            TITLE_ENGVIET_ONLINE = "English -> " + selectedLanguageTargetName + " Online";
        } else {
            selectedBingURL = "https://www.bing.com/translator/?from=" + selectedLanguageTargetCode + "&to=en&text=";
            selectedDictURL = "https://glosbe.com/" + selectedLanguageTargetCode + "/en/";
            TITLE_ENGVIET_ONLINE = selectedLanguageTargetName + " -> English Online";
        }

        // The EN_JA project uses a single search URL and a two-way title, so "English -> Name
        // Online" becomes "English <-> Name Online".
        if (ProjectManager.getProjectName().equals(ProjectManager.EN_JA)) {
            selectedDictURL = "https://jisho.org/search/";

            TITLE_ENGVIET_ONLINE = TITLE_ENGVIET_ONLINE.replace("->", "<->");
        }

        // Pushes the new URLs into pages that already exist; when this runs before the adapter is
        // built the fields are null and the adapter constructor copies the URLs itself.
        if (onlineEngVietFragment != null) {
            onlineEngVietFragment.URL_DICT = selectedDictURL;

        }
        if (onlineBingFragment != null) {
            onlineBingFragment.URL_DICT = selectedBingURL;

            onlineBingFragment.dictName = TITLE_BING_ONLINE;
        }
    }



    /**
     * Builds the views and listeners and the pager. processSelectedLanguage comes first because
     * the SectionsPagerAdapter constructor copies selectedBingURL and selectedDictURL into its
     * online pages; the saved state argument is not read here.
     */
    private void initializeUI(Bundle savedInstanceState) {

        processSelectedLanguage();


        mTextMessage = (TextView) findViewById(R.id.message);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // Creating the adapter also assigns all the fragment fields of this activity, so nothing
        // before this line may rely on them.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);

        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The adapter is refreshed so titles are current, then the page that became visible
            // searches the current word, so a page is only filled when it is shown or when
            // searchWord targets it.
            @Override
            public void onPageSelected(int position) {
                pagerAdapter.notifyDataSetChanged();
                ((DictionaryFragment)pagerAdapter.getItem(position)).search(currentWord);

            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tab_layout_meaning = (TabLayout) findViewById(R.id.tab_layout_meaning);
        tab_layout_meaning.setTabGravity(TabLayout.GRAVITY_FILL);
        // The tabs take their labels from getPageTitle, which returns each page's dictName.
        tab_layout_meaning.setupWithViewPager(viewPager);

        ib_previous = (ImageButton) findViewById(R.id.ib_previous);
        ib_search = (ImageButton) findViewById(R.id.ib_search);
        ib_setting = (ImageButton) findViewById(R.id.ib_setting);
        ib_next = (ImageButton) findViewById(R.id.ib_next);


        // The button named previous_fab uses the revert_fab view and next_fab uses the
        // previous_fab view; the listeners below follow the field names.
        previous_fab = (FloatingActionButton) findViewById(R.id.revert_fab);
        next_fab = (FloatingActionButton) findViewById(R.id.previous_fab);
        setting_fab = (FloatingActionButton) findViewById(R.id.setting_fab);
        stack4Fab = new Stack<>();
        queue4Fab = new String[200];
        bot_nav_view = (BottomNavigationView) findViewById(R.id.bot_nav_view);
        searchView = (SearchView) findViewById(R.id.searchView);
        search_suggest_lv = (ListView) findViewById(R.id.search_suggest_lv);
        favourite_image = (ImageView) findViewById(R.id.favourite_image);
        click_and_see_image = (ImageView) findViewById(R.id.click_and_see_image);
        pronun_uk_image = (ImageView) findViewById(R.id.pronun_uk_image);
        pronun_us_image = (ImageView) findViewById(R.id.pronun_us_image);

        iv_favourite_open = (ImageView) findViewById(R.id.iv_favourite_open);
        AnimationHelper.animateView(this, iv_favourite_open, Techniques.DropOut, 800, 1, 10000);

        tv_current_word = (TextView) findViewById(R.id.tv_current_word);
        // Tapping the word label puts it back into the search box without submitting, which fires
        // onQueryTextChange and so shows suggestions for it.
        tv_current_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery(currentWord, false);
            }
        });
        iv_favourite_open.setOnClickListener(onClickListener);
        pager = (ViewPager) findViewById(R.id.pager);
        // The icon's tag mirrors the global Click&See setting as "on" or "off"; its click handler
        // reads the tag to decide which way to toggle.
        if (MainActivity.settingModel.isClickAndSeeOn) {
            click_and_see_image.setTag("on");
            click_and_see_image.setImageResource(R.drawable.outline_touch_app_black_48dp);
        } else {
            click_and_see_image.setTag("off");
            click_and_see_image.setImageResource(R.drawable.outline_lock_black_48dp);
        }


        search_suggest_lv.setVisibility(View.GONE);

        // The search box starts unfocusable so it does not take focus and open suggestions on its
        // own; ib_search makes it focusable just long enough to request focus.
        searchView.setFocusable(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchWord(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (isSelectWordFromSuggestList == false) {
                    new SearchSuggestion().execute(newText);
                }
                isSelectWordFromSuggestList = false;
                return false;
            }
        });
        // Gaining focus shows suggestions for the current text, which for an empty box is the
        // recent history; losing focus hides the list and the keyboard, and searchWord relies on
        // this through clearFocus.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new SearchSuggestion().execute(searchView.getQuery().toString());

                } else {
                    search_suggest_lv.setVisibility(View.GONE);
                    hideSoftKeyboard(LookUpActivity.this, true);

                }

            }
        });

        if (bot_nav_view != null) {
            bot_nav_view.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        }

        // Only the activity's fields are cleared here; the adapter built above keeps its own
        // references, and these fragments are not among the Span_Eng pages it selects.
        if (MainActivity.DICT_MODE == "Span_Eng") {
            engEngFragment = null;
            synonymFragment = null;
            oxfordALDFragment = null;
            collocationsFragment = null;
            thesaurusFragment = null;
        }

        // The tag is null until searchWord has set it to "yes" or "no", so the star does nothing
        // before the first search.
        favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favourite_image.getTag() != null) {
                    new UpdateWordModelTask().execute(currentWord);
                }
            }
        });

        // Flips the global Click&See setting and its icon, then searches the current word again so
        // the pages are redrawn under the new setting.
        click_and_see_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (click_and_see_image.getTag().toString().equals("off")) {
                    click_and_see_image.setImageResource(R.drawable.outline_touch_app_black_48dp);
                    click_and_see_image.setTag("on");
                    MainActivity.settingModel.isClickAndSeeOn = true;
                    Snackbar.make(v, "Click&See is on. Click any words to auto translate", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    click_and_see_image.setImageResource(R.drawable.outline_lock_black_48dp);
                    click_and_see_image.setTag("off");
                    MainActivity.settingModel.isClickAndSeeOn = false;
                    Snackbar.make(v, "Click&See is off", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

                searchWord(currentWord);

            }
        });
        // English-source modes get separate UK and US voices; the remaining mode uses the single
        // button with the VN locale, hides the US button and its container and relabels the badge.
        if (MainActivity.DICT_MODE == "Eng_Span" || MainActivity.DICT_MODE == "idioms_dict") {
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_UK;
                    textToSpeech.setLanguage(locale);
                    String toSpeak = currentWord.toString();
                    int speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });
            pronun_us_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_US;
                    textToSpeech.setLanguage(locale);
                    String toSpeak = currentWord;
                    int speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pronun_uk_image.setTooltipText(getString(R.string.tooltip_vn));
            }
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_VN;
                    textToSpeech.setLanguage(locale);
                    String toSpeak = currentWord.toString();
                    int speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);

                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }

                }
            });


            // The container and badge are looked up by id and checked for null because the layout
            // may not contain them.
            pronun_us_image.setVisibility(View.GONE);
            LinearLayout ll_speaker_us = (LinearLayout) findViewById(R.id.ll_speaker_us);
            if (ll_speaker_us != null)
                ll_speaker_us.setVisibility(View.GONE);
            TextView tv_badge_uk = (TextView) findViewById(R.id.tv_badge_uk);
            if (tv_badge_uk != null)
                tv_badge_uk.setText("Vn");
        }

        // Steps one entry back in the history and resubmits it. After searching "a", "b", "c" the
        // index is 2; presses show "b" (index 1), then "a" (index 0), and a further press only
        // shows the message, since index 0 cannot go lower.
        previous_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;
                if (currentQueueInd > 0) {
                    currentQueueInd = currentQueueInd - 1;
                    String currentWord = queue4Fab[currentQueueInd];

                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(currentWord, true);
                } else {

                    Snackbar.make(view, "Previous words list is empty", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
            }
        });
        // Same history step as previous_fab, shown with a toast instead of a snackbar when no
        // earlier word exists; toast errors are ignored.
        ib_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;
                if (currentQueueInd > 0) {
                    currentQueueInd = currentQueueInd - 1;
                    String currentWord = queue4Fab[currentQueueInd];

                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(currentWord, true);
                } else {
                    try {
                        TastyToast.makeText(view.getContext(), "Previous words list is empty", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                    } catch (Exception e) {

                    }

                }
            }
        });
        // Steps forward only when the slot after the current index holds a word. After going back
        // from "c" to "a" the index is 0 and slot 1 holds "b", so next shows "b"; at the newest
        // word the next slot is null and only the message appears.
        next_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;


                if (currentQueueInd >= -1 &&
                        queue4Fab[currentQueueInd + 1] != "" && queue4Fab[currentQueueInd + 1] != null) {
                    currentQueueInd = currentQueueInd + 1;
                    String currentWord = queue4Fab[currentQueueInd];

                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(currentWord, true);
                } else {

                    try {
                        TastyToast.makeText(view.getContext(), "This is the newest look-up word", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    } catch (Exception e) {

                    }

                }
            }
        });

        // Same forward step as next_fab with a different message.
        ib_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;


                if (currentQueueInd >= -1 &&
                        queue4Fab[currentQueueInd + 1] != "" && queue4Fab[currentQueueInd + 1] != null) {
                    currentQueueInd = currentQueueInd + 1;
                    String currentWord = queue4Fab[currentQueueInd];

                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(currentWord, true);
                } else {

                    try {
                        TastyToast.makeText(view.getContext(), "Next words list is empty", TastyToast.LENGTH_SHORT, TastyToast.INFO);
                    } catch (Exception e) {

                    }

                }
            }
        });
        // After the language dialog closes, the language and mode settings are applied again, the
        // online page is renamed, the pager returns to page 0 and both online pages search the
        // current word with previousWord reset; any exception in this block is ignored.
        setting_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LanguageHelper.showLanguageSelectorDialog(view.getContext()).setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        try {
                            processSelectedLanguage();
                            processDictMode();

                            if (onlineEngVietFragment != null) {
                                onlineEngVietFragment.dictName = TITLE_ENGVIET_ONLINE;
                                pagerAdapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(0);
                                onlineEngVietFragment.previousWord = "";
                                onlineEngVietFragment.search(currentWord);
                                onlineBingFragment.previousWord = "";
                                onlineBingFragment.search(currentWord);
                            }


                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
        // Same behaviour as setting_fab for the toolbar button.
        ib_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LanguageHelper.showLanguageSelectorDialog(view.getContext()).setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        try {
                            processSelectedLanguage();
                            processDictMode();

                            if (onlineEngVietFragment != null) {
                                onlineEngVietFragment.dictName = TITLE_ENGVIET_ONLINE;
                                pagerAdapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(0);
                                onlineEngVietFragment.previousWord = "";
                                onlineEngVietFragment.search(currentWord);
                                onlineBingFragment.previousWord = "";
                                onlineBingFragment.search(currentWord);
                            }


                        } catch (Exception e) {

                        }

                    }
                });
            }
        });
        // Clears the box and gives it focus, which through the focus listener lists the recent
        // history, then asks for the keyboard; focusable is turned off again afterwards.
        ib_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchView.setQuery("", false);
                searchView.setFocusable(true);
                searchView.requestFocus();
                hideSoftKeyboard(LookUpActivity.this, false);
                searchView.setFocusable(false);
            }
        });

        // The engine starts asynchronously; once ready it applies the locale field, which defaults
        // to UK English, and a failed start shows a toast. The speech buttons call setLanguage
        // themselves, so a later change of voice does not depend on this callback.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(getApplicationContext(), "TTS Initialization failed!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        ll_history_word = findViewById(R.id.ll_history_word);
        // Called with an empty word so the four vocabulary lists are loaded and the badge views
        // wired up at start.
        processVocabList("");

        Snackbar.make(viewPager, "Touch any words on screen to auto translate", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();

    }

    /**
     * Runs one look-up. The trimmed word becomes currentWord, is appended to the history unless a
     * history button caused the call, and is sent to the page on screen and to the first offline
     * page; the star is set from the main table; the vocabulary badges update on the next message
     * loop turn. Any exception is reported as a toast with its message.
     */
    public void searchWord(String word) {
        try {
            search_suggest_lv.setVisibility(View.GONE);
            currentWord = word.trim();
            tv_current_word.setText(currentWord);

            // Appending moves the index forward and overwrites that slot, so a new search after
            // going back replaces the next entry and leaves later slots in place.
            if (currentWord != "") {
                if (is_revert_fab_recentlyclicked == false) {
                    stack4Fab.push(currentWord);
                    currentQueueInd++;
                    // The array grows before the slot after the new index would fall outside it,
                    // so the next buttons can always read queue4Fab[currentQueueInd + 1]. With 200
                    // slots, when the index reaches 199 the check 199 + 1 >= 200 holds and the
                    // array grows to 400.
                    if (currentQueueInd + 1 >= queue4Fab.length) queue4Fab = Arrays.copyOf(queue4Fab, queue4Fab.length * 2);
                    queue4Fab[currentQueueInd] = currentWord;
                }
            }

            // Cleared after every call so only the search started by a history button skips the
            // append.
            is_revert_fab_recentlyclicked = false;
            search_suggest_lv.setVisibility(View.GONE);
            // The page on screen searches the word directly; the other pages search it later
            // through onPageSelected when they are shown.
            int position = viewPager.getCurrentItem();


            ((DictionaryFragment)pagerAdapter.getItem(position)).search(currentWord);
            // The first offline page is searched as well even when another page is showing.
            if (engVietFragment != null) {

                engVietFragment.search(currentWord);
            }


            // The lookup gets the lowercased word, the main table for the mode and the db and
            // cursor last taken from a suggestion task; the star and the tag that
            // UpdateWordModelTask later reads come from its favourite value.
            if (MyUtility.lookUpDictionary_2(this, db, cursor,
                    currentWord.toLowerCase(), tableName1).favourite.equals("yes")) {
                favourite_image.setImageResource(R.drawable.baseline_star_black_48dp);
                favourite_image.setTag("yes");
            } else {
                favourite_image.setImageResource(R.drawable.baseline_star_border_black_48dp);
                favourite_image.setTag("no");
            }

            // Counts searches that reached this point.
            lookUpCount += 1;



            // Dropping focus makes the focus listener hide the suggestion list and the keyboard.
            searchView.clearFocus();

            // Posted with no delay so the badges are updated after this method returns; a failure
            // there is shown as a toast without affecting the search already done.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        processVocabList(currentWord);
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }, 0);


        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With hide true the keyboard is hidden for the focused view's window; with hide false it is
     * requested for the search box. Nothing happens when no view has focus.
     */
    private void hideSoftKeyboard(Activity activity, boolean hide) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(LookUpActivity.this.INPUT_METHOD_SERVICE);



        if (activity.getCurrentFocus() != null) {
            if (hide) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } else {
                inputManager.showSoftInput(searchView, 0);
            }

        }

    }


    /**
     * Loads each vocabulary list once and keeps it for later calls, wires the four badges to the
     * ad-gated click listener the first time, then shows and animates each badge whose list
     * contains the word and hides the rest. On the first call the type field ends as "toeic", the
     * last list loaded.
     */
    private void processVocabList(String word) {

        if (vocabRVFragment == null) {
            vocabRVFragment = new VocabRVFragment();
        }

        if (vocab3000s == null) {
            vocabRVFragment.type = "3000";
            vocab3000s = loadVocabData("3000");
        }

        if (vocabIelts == null) {
            vocabRVFragment.type = "ielts";
            vocabIelts = loadVocabData("ielts");
        }

        if (vocabToefl == null) {
            vocabRVFragment.type = "toefl";
            vocabToefl = loadVocabData("toefl");
        }

        if (vocabToeic == null) {
            vocabRVFragment.type = "toeic";
            vocabToeic = loadVocabData("toeic");
        }


        // The badges are looked up again only while any of them is still null, so their listeners
        // are attached on the first call.
        if (tv_3000 == null || tv_ielts == null || tv_toefl == null || tv_toeic == null) {

            tv_3000 = (TextView) findViewById(R.id.tv_3000);
            tv_3000.setOnClickListener(onClickListener);

            tv_ielts = (TextView) findViewById(R.id.tv_ielts);
            tv_ielts.setOnClickListener(onClickListener);

            tv_toefl = (TextView) findViewById(R.id.tv_toefl);
            tv_toefl.setOnClickListener(onClickListener);

            tv_toeic = (TextView) findViewById(R.id.tv_toeic);
            tv_toeic.setOnClickListener(onClickListener);

        }

        // Each badge is checked separately, so one word can show several badges.
        if (checkVocabListContain(vocab3000s, word)) {
            tv_3000.setVisibility(View.VISIBLE);
            AnimationHelper.animateView(this, tv_3000, 0);
        } else {
            tv_3000.setVisibility(View.GONE);
        }

        if (checkVocabListContain(vocabIelts, word)) {
            tv_ielts.setVisibility(View.VISIBLE);
            AnimationHelper.animateView(this, tv_ielts, 0);
        } else {
            tv_ielts.setVisibility(View.GONE);
        }

        if (checkVocabListContain(vocabToefl, word)) {
            tv_toefl.setVisibility(View.VISIBLE);
            AnimationHelper.animateView(this, tv_toefl, 0);
        } else {
            tv_toefl.setVisibility(View.GONE);
        }

        if (checkVocabListContain(vocabToeic, word)) {
            tv_toeic.setVisibility(View.VISIBLE);
            AnimationHelper.animateView(this, tv_toeic, 0);
        } else {
            tv_toeic.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the asset for the given type and turns each line into a VocabModel of that type. Any
     * type other than "3000", "ielts" or "toefl" loads the TOEIC list, and columns after the third
     * are dropped, so a row with four columns keeps cols[0], cols[1] and cols[2].
     */
    public List<VocabModel> loadVocabData(String vocabType) {
        String infoTxt;
        String type = "3000";
        if (vocabType.equals("3000")) {
            infoTxt = loadTxtFromAsset("english_hub/vocab/3000words.txt");
            type = "3000";
        } else if (vocabType.equals("ielts")) {
            infoTxt = loadTxtFromAsset("english_hub/vocab/ielts_vocab.txt");
            type = "ielts";
        } else if (vocabType.equals("toefl")) {
            infoTxt = loadTxtFromAsset("english_hub/vocab/toefl_vocab.txt");
            type = "toefl";

        } else {
            type = "toeic";
            infoTxt = loadTxtFromAsset("english_hub/vocab/toeic_vocab.txt");
        }

        List<VocabModel> list = new ArrayList<>();
        // Lines are split on "\n" only, so a file with "\r\n" endings leaves "\r" at the end of
        // each row's last column.
        String[] dataRow = infoTxt.split("\n");
        for (String row : dataRow) {
            // Columns are separated by four spaces; rows with fewer than three columns are skipped
            String[] cols = row.split("    ");
            if (cols.length >= 3) {
                list.add(new VocabModel(type, cols[0], cols[1], cols[2]));
            }
        }


        return list;


    }


    /**
     * Stay null until processVocabList first loads them; they are then kept for the life of the
     * activity.
     */
    List<VocabModel> vocab3000s, vocabIelts, vocabToefl, vocabToeic;

    /**
     * A linear scan comparing trimmed, lowercased words, so "Apple " matches a list entry "apple";
     * it stops at the first match.
     */
    private boolean checkVocabListContain(List<VocabModel> vocabModels, String word) {
        for (VocabModel vocab : vocabModels) {
            if (vocab.word.trim().toLowerCase().equals(word.trim().toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sizes the buffer from available() and reads it in one call, then decodes the bytes as UTF-8;
     * an IOException is printed and gives null.
     */
    public String loadTxtFromAsset(String path) {
        String json = null;
        try {
            InputStream is = getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * Sets up the screen with tabs added by hand and a page listener that fills each offline page
     * from its own table. A first start creates all fragments; a re-created activity reads each
     * from the saved state under its title key and creates a new one when none was stored.
     */
    private void initializeUI_Original_20200517(Bundle savedInstanceState) {
        mTextMessage = (TextView) findViewById(R.id.message);
        if (savedInstanceState == null) {

            engVietFragment = new OxfordALDFragment();
            engEngFragment = new OxfordALDFragment();
            synonymFragment = new OxfordALDFragment();
            oxfordALDFragment = new OxfordALDFragment();
            collocationsFragment = new OxfordALDFragment();
            thesaurusFragment = new OxfordALDFragment();

            onlineEngVietFragment = OnlineDictFragment.newInstance(TITLE_ENGVIET_ONLINE, this
                    , "https://glosbe.com");
            onlineOxfordFragment = OnlineDictFragment.newInstance(TITLE_OXFORD_ONLINE, this
                    , "https://www.oxfordlearnersdictionaries.com/definition/english/");
            onlineCambridgeFragment = OnlineDictFragment.newInstance(TITLE_CAMBRIDGE_ONLINE, this
                    , "https://dictionary.cambridge.org/dictionary/english/");
            onlineCollinsFragment = OnlineDictFragment.newInstance(TITLE_COLLINS_ONLINE, this
                    , "https://www.collinsdictionary.com/dictionary/english/");


        } else {
            engVietFragment = (OxfordALDFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_ENGVIET);
            if (engVietFragment == null)
                engVietFragment = new OxfordALDFragment();

            engEngFragment = (OxfordALDFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_CAMBRIDGE);
            if (engEngFragment == null)
                engEngFragment = new OxfordALDFragment();

            synonymFragment = (OxfordALDFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_SYNONYM);
            if (synonymFragment == null)
                synonymFragment = new OxfordALDFragment();

            oxfordALDFragment = (OxfordALDFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_OXFORD);
            if (oxfordALDFragment == null)
                oxfordALDFragment = new OxfordALDFragment();

            collocationsFragment = (OxfordALDFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_COLLOCATIONS);
            if (collocationsFragment == null)
                collocationsFragment = new OxfordALDFragment();

            thesaurusFragment = (OxfordALDFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_THESAURUS);
            if (thesaurusFragment == null)
                thesaurusFragment = new OxfordALDFragment();


            onlineEngVietFragment = (OnlineDictFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, TITLE_ENGVIET_ONLINE);
            if (onlineEngVietFragment == null)
                onlineEngVietFragment = OnlineDictFragment.newInstance(TITLE_ENGVIET_ONLINE, this
                        , "https://glosbe.com");
            onlineOxfordFragment = (OnlineDictFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, TITLE_OXFORD_ONLINE);
            if (onlineOxfordFragment == null)
                onlineOxfordFragment = OnlineDictFragment.newInstance(TITLE_OXFORD_ONLINE, this
                        , "https://www.oxfordlearnersdictionaries.com/definition/english/");
            onlineCambridgeFragment = (OnlineDictFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, TITLE_CAMBRIDGE_ONLINE);
            if (onlineCambridgeFragment == null)
                onlineCambridgeFragment = OnlineDictFragment.newInstance(TITLE_CAMBRIDGE_ONLINE, this
                        , "https://dictionary.cambridge.org/dictionary/english/");
            onlineCollinsFragment = (OnlineDictFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, TITLE_COLLINS_ONLINE);
            if (onlineCollinsFragment == null)
                onlineCollinsFragment = OnlineDictFragment.newInstance(TITLE_COLLINS_ONLINE, this
                        , "https://www.collinsdictionary.com/dictionary/english/");
        }



        viewPager = (ViewPager) findViewById(R.id.pager);
        tab_layout_meaning = (TabLayout) findViewById(R.id.tab_layout_meaning);

        // Nine tabs are added in a fixed order, and the page listener below relies on the same
        // positions, 0 to 8.
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_viet)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_oxford_online)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_cambridge_online)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_collins_online)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_eng_oxford)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_eng)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_colocations)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_syno_anto)));
        tab_layout_meaning.addTab(tab_layout_meaning.newTab().setText(getString(R.string.title_thesaurus)));



        tab_layout_meaning.setTabGravity(TabLayout.GRAVITY_FILL);
        // The two listeners keep the tabs and the pager in step in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_layout_meaning));
        tab_layout_meaning.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // Each offline page gets a reference back to this activity.
        engVietFragment.lookUpActivity = this;
        engEngFragment.lookUpActivity = this;
        synonymFragment.lookUpActivity = this;
        oxfordALDFragment.lookUpActivity = this;
        collocationsFragment.lookUpActivity = this;
        thesaurusFragment.lookUpActivity = this;

        previous_fab = (FloatingActionButton) findViewById(R.id.revert_fab);
        next_fab = (FloatingActionButton) findViewById(R.id.previous_fab);
        stack4Fab = new Stack<>();
        queue4Fab = new String[200];
        bot_nav_view = (BottomNavigationView) findViewById(R.id.bot_nav_view);
        searchView = (SearchView) findViewById(R.id.searchView);
        search_suggest_lv = (ListView) findViewById(R.id.search_suggest_lv);
        favourite_image = (ImageView) findViewById(R.id.favourite_image);
        click_and_see_image = (ImageView) findViewById(R.id.click_and_see_image);
        pronun_uk_image = (ImageView) findViewById(R.id.pronun_uk_image);
        pronun_us_image = (ImageView) findViewById(R.id.pronun_us_image);
        pager = (ViewPager) findViewById(R.id.pager);
        if (MainActivity.settingModel.isClickAndSeeOn) {
            click_and_see_image.setTag("on");
            click_and_see_image.setImageResource(R.drawable.outline_touch_app_black_48dp);
        } else {
            click_and_see_image.setTag("off");
            click_and_see_image.setImageResource(R.drawable.outline_lock_black_48dp);
        }


        search_suggest_lv.setVisibility(View.GONE);

        searchView.setFocusable(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchWord(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (isSelectWordFromSuggestList == false) {
                    new SearchSuggestion().execute(newText);
                }
                isSelectWordFromSuggestList = false;
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new SearchSuggestion().execute(searchView.getQuery().toString());

                } else {
                    search_suggest_lv.setVisibility(View.GONE);
                    hideSoftKeyboard(LookUpActivity.this, true);

                }

            }
        });

        if (bot_nav_view != null) {
            bot_nav_view.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        }

        if (MainActivity.DICT_MODE == "Span_Eng") {
            engEngFragment = null;
            synonymFragment = null;
            oxfordALDFragment = null;
            collocationsFragment = null;
            thesaurusFragment = null;
        }

        // The adapter here is a local variable, so the pagerAdapter field is not set by this
        // method, and constructing it reassigns the fragment fields set above.
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), this);

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);

        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // In Eng_Span mode the page shown is filled on demand: offline pages query their table
            // only while their isLookFor flag is set and clear it afterwards, so returning to a
            // page does not query again; online pages search each time they are shown.
            @Override
            public void onPageSelected(int position) {
                if (MainActivity.DICT_MODE == "Eng_Span") {
                    viewPager.setCurrentItem(position);
                    pagerAdapter.notifyDataSetChanged();
                    switch (position) {
                        case 0:
                            if (engVietFragment != null && engVietFragment.isLookFor) {
                                String data = MyUtility.lookUpDictionary(getBaseContext(), db, cursor,
                                        currentWord.toLowerCase(), tableName1, tableName_History);
                                // Puts a break before every opening span and after every closing
                                // one, so "<span>x</span>" becomes "<br><span>x</span><br>".
                                data = data.replace("<span", "<br><span")
                                        .replace("</span>", "</span><br>");
                                engVietFragment.setMeaning(data);
                                engVietFragment.updateUI();
                                engVietFragment.isLookFor = false;
                            }
                            break;
                        case 1:
                            if (onlineOxfordFragment != null) {
                                onlineOxfordFragment.search(currentWord);
                            }
                            break;
                        case 2:
                            if (onlineCambridgeFragment != null) {
                                onlineCambridgeFragment.search(currentWord);
                            }
                            break;
                        case 3:
                            if (onlineCollinsFragment != null) {
                                onlineCollinsFragment.search(currentWord);
                            }

                            break;
                        case 4:
                            // Each offline position reads its own table: 4 the fourth, 5 the
                            // second, 6 the fifth, 7 the third and 8 the sixth; positions 4, 6 and
                            // 8 also pass the raw text through a processing step before display.
                            if (oxfordALDFragment != null && oxfordALDFragment.isLookFor) {
                                String data = MyUtility.lookUpDictionary(getBaseContext(), db, cursor,
                                        currentWord.toLowerCase(), tableName4, tableName_History);
                                String meaning = MyUtility.processMeaningOxford(data, currentWord);
                                oxfordALDFragment.setMeaning(meaning);
                                oxfordALDFragment.updateUI();
                                oxfordALDFragment.isLookFor = false;
                            }
                            break;
                        case 5:

                            if (engEngFragment != null && engEngFragment.isLookFor) {
                                String data = MyUtility.lookUpDictionary(getBaseContext(), db, cursor,
                                        currentWord.toLowerCase(), tableName2, tableName_History);
                                engEngFragment.setMeaning(data);
                                engEngFragment.updateUI();
                                engEngFragment.isLookFor = false;
                            }
                            break;
                        case 6:

                            if (collocationsFragment != null && collocationsFragment.isLookFor) {
                                String data = MyUtility.lookUpDictionary(getBaseContext(), db, cursor,
                                        currentWord.toLowerCase(), tableName5, tableName_History);
                                String meaning = MyUtility.processMeaningCollocations(data, currentWord);
                                collocationsFragment.setMeaning(meaning);
                                collocationsFragment.updateUI();
                                collocationsFragment.isLookFor = false;
                            }
                            break;
                        case 7:

                            if (synonymFragment != null && synonymFragment.isLookFor) {
                                String data = MyUtility.lookUpDictionary(getBaseContext(), db, cursor,
                                        currentWord.toLowerCase(), tableName3, tableName_History);
                                synonymFragment.setMeaning(data);
                                synonymFragment.updateUI();
                                synonymFragment.isLookFor = false;
                            }
                            break;
                        case 8:

                            if (thesaurusFragment != null && thesaurusFragment.isLookFor) {
                                String data = MyUtility.lookUpDictionary(getBaseContext(), db, cursor,
                                        currentWord.toLowerCase(), tableName6, tableName_History);
                                String meaning = MyUtility.processMeaningThesaurus(data, currentWord);
                                thesaurusFragment.setMeaning(meaning);
                                thesaurusFragment.updateUI();
                                thesaurusFragment.isLookFor = false;
                            }
                            break;


                    }


                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favourite_image.getTag() != null) {
                    new UpdateWordModelTask().execute(currentWord);
                }
            }
        });

        click_and_see_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (click_and_see_image.getTag().toString().equals("off")) {
                    click_and_see_image.setImageResource(R.drawable.outline_touch_app_black_48dp);
                    click_and_see_image.setTag("on");
                    MainActivity.settingModel.isClickAndSeeOn = true;
                    Snackbar.make(v, "Click&See is on. Click any words to auto translate", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    click_and_see_image.setImageResource(R.drawable.outline_lock_black_48dp);
                    click_and_see_image.setTag("off");
                    MainActivity.settingModel.isClickAndSeeOn = false;
                    Snackbar.make(v, "Click&See is off", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

                searchWord(currentWord);

            }
        });
        if (MainActivity.DICT_MODE == "Eng_Span" || MainActivity.DICT_MODE == "idioms_dict") {
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_UK;
                    textToSpeech.setLanguage(locale);
                    String toSpeak = currentWord;
                    int speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });
            pronun_us_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_US;
                    textToSpeech.setLanguage(locale);
                    // This US button speaks the text in the search box rather than currentWord,
                    // after firing a long click on itself.
                    pronun_us_image.performLongClick();
                    String toSpeak = searchView.getQuery().toString();
                    int speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pronun_uk_image.setTooltipText(getString(R.string.tooltip_vn));
            }
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_VN;
                    textToSpeech.setLanguage(locale);
                    String toSpeak = currentWord;
                    int speechStatus = textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }

                }
            });


            pronun_us_image.setVisibility(View.GONE);
        }

        previous_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;
                if (currentQueueInd > 0) {
                    currentQueueInd = currentQueueInd - 1;
                    String currentWord = queue4Fab[currentQueueInd];

                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(currentWord, true);
                } else {

                    Snackbar.make(view, "Previous words list is empty", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
            }
        });
        next_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;


                if (currentQueueInd >= -1 &&
                        queue4Fab[currentQueueInd + 1] != "" && queue4Fab[currentQueueInd + 1] != null) {
                    currentQueueInd = currentQueueInd + 1;
                    String currentWord = queue4Fab[currentQueueInd];

                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(currentWord, true);
                } else {

                    Snackbar.make(view, "This is the newest look-up word", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
            }
        });

        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(getApplicationContext(), "TTS Initialization failed!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


        Snackbar.make(viewPager, "Touch any words on screen to auto translate", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();

    }



    /**
     * Toggles the favourite flag of one word. The star and tag change at once on the main thread,
     * the database row is updated in the background, and a message reports the result afterwards.
     */
    private class UpdateWordModelTask extends AsyncTask<String, Void, Boolean> {
        String word = "";
        String favorite = "";
        ContentValues wordModelValues;

        /**
         * Decides the new value from the tag that searchWord or an earlier toggle set: "yes"
         * becomes "no", anything else becomes "yes". The icon flips before the database is
         * written, so after a failed write it still shows the new state.
         */
        @Override
        protected void onPreExecute() {
            if (favourite_image.getTag().toString().equals("yes")) {
                favourite_image.setImageResource(R.drawable.baseline_star_border_black_48dp);
                favourite_image.setTag("no");
                favorite = "no";
            } else {
                favourite_image.setImageResource(R.drawable.baseline_star_black_48dp);
                favourite_image.setTag("yes");
                favorite = "yes";
            }
            wordModelValues = new ContentValues();
            wordModelValues.put("FAVOURITE", favorite);
        }

        /**
         * Opens its own writable connection rather than the shared db field, and returns false
         * when SQLite throws.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            word = params[0];
            boolean result = true;

            SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(getBaseContext());

            SQLiteDatabase db = null;
            try {
                db = myDatabaseHelper.getWritableDatabase();
                // Matches WORD without regard to case, so clicking the star for "Apple" also
                // updates a row stored as "apple"; every matching row of the main table gets the
                // new flag.
                db.update(tableName1, wordModelValues, "WORD = ? COLLATE NOCASE", new String[]{word});
                db.close();
            } catch (SQLiteException e) {
                result = false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return result;
        }

        /**
         * Runs on the main thread; the message uses the word and the value chosen in onPreExecute.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                Toast toast = Toast.makeText(getBaseContext(), "Database unavailable", Toast.LENGTH_SHORT);
                toast.show();
            } else {

                String bottom_text = "";
                if (favorite.equals("yes"))
                    bottom_text = "\"" + word + "\" was added to favourite";
                else
                    bottom_text = "\"" + word + "\" was removed from favourite";
                Snackbar.make(favourite_image, bottom_text, Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        }

    }



    /**
     * Fetches suggestions off the main thread and shows them in the list. An empty query lists
     * recent look-ups, newest first, by joining the main table with the history table; other text
     * lists words starting with it. Both are capped at MainActivity.ROW_COUNT rows.
     */
    private class SearchSuggestion extends AsyncTask<String, Void, Cursor> {
        // this task's own handles: the activity takes them over, and closes the last ones, on the main thread
        private SQLiteDatabase db;
        private Cursor cursor;

        protected Cursor doInBackground(String... word) {
            String wordSugest = word[0];
            SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(getBaseContext());

            db = myDatabaseHelper.getReadableDatabase();
            // Joining on the main table's _id and the history's LOOKUP_WORD_ID yields one row per
            // history entry, ordered by the history _id in descending order.
            if (wordSugest.equals("")) {
                cursor = db.rawQuery("SELECT WORD, MEANING, FAVOURITE, " + tableName_History + "._id FROM " + tableName1 + " INNER JOIN "
                        + tableName_History + " on " + tableName1 + "._id = " +
                        tableName_History + ".LOOKUP_WORD_ID ORDER BY " + tableName_History + "._id DESC LIMIT " + MainActivity.ROW_COUNT, null);
            } else {
                try {
                    // The text is bound as a parameter with "%" appended, so "ab" matches words
                    // beginning with "ab"; table names and the row limit are concatenated into the
                    // SQL.
                    cursor = db.rawQuery("SELECT * FROM " + tableName1 + " WHERE WORD LIKE ? LIMIT " + MainActivity.ROW_COUNT,
                            new String[]{wordSugest + "%"});
                } catch (Exception e) {
                    if (cursor != null) {
                        cursor.close();
                    }

                }

            }
            return cursor;
        }

        /**
         * The list gets a new adapter on the new cursor before the activity closes the previous
         * cursor and connection, then takes over this task's pair, so the activity holds one open
         * pair at a time.
         */
        protected void onPostExecute(Cursor cursor) {
            WordSuggestionCursorAdapter wordSuggestionCursorAdapter = new WordSuggestionCursorAdapter(getBaseContext(), cursor);
            search_suggest_lv.setAdapter(wordSuggestionCursorAdapter);
            if (LookUpActivity.this.cursor != null) LookUpActivity.this.cursor.close();
            if (LookUpActivity.this.db != null) LookUpActivity.this.db.close();
            LookUpActivity.this.cursor = cursor;
            LookUpActivity.this.db = db;
            search_suggest_lv.setVisibility(View.VISIBLE);
            // Picking a suggestion sets the flag so the text change starts no new task, and
            // submits the word, which runs searchWord.
            wordSuggestionCursorAdapter.setListener(new WordSuggestionCursorAdapter.MyListener() {
                public void onClick(String text) {
                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(text, true);

                }
            });
            super.onPostExecute(cursor);
        }
    }


    /**
     * Builds the dictionary pages for the current project and mode and keeps them in an array that
     * getCount, getItem and getPageTitle read. EN_VI, EN_UR and EN_KR get nine offline-first pages
     * in Eng_Span; "NOTHING" and the other listed projects get eleven starting with the translator
     * and online pages; Span_Eng and idioms_dict get two pages everywhere.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        private DictionaryFragment[] dictFragments;
        /**
         * dictFragments is assigned only in the project and mode branches below, and getCount
         * returns dictFragments.length rather than this number.
         */
        private int DICT_NUMBER = 10;

        /**
         * Creates every fragment and stores it in the activity's fields, even those the chosen
         * layout does not use, then picks which ones become pages.
         */
        public SectionsPagerAdapter(FragmentManager fm, LookUpActivity lookUpActivity) {
            super(fm);

            engVietFragment = OxfordALDFragment.newInstance(TITLE_ENGVIET, lookUpActivity);
            oxfordALDFragment = OxfordALDFragment.newInstance(TITLE_OXFORD, lookUpActivity);
            engEngFragment = OxfordALDFragment.newInstance(TITLE_CAMBRIDGE, lookUpActivity);
            synonymFragment = OxfordALDFragment.newInstance(TITLE_SYNONYM, lookUpActivity);
            collocationsFragment = OxfordALDFragment.newInstance(TITLE_COLLOCATIONS, lookUpActivity);
            thesaurusFragment = OxfordALDFragment.newInstance(TITLE_THESAURUS, lookUpActivity);

            onlineBingFragment = OnlineDictFragment.newInstance(TITLE_BING_ONLINE, lookUpActivity
                    , "https://www.bing.com/translator/?");
            // The URLs from processSelectedLanguage replace the base address passed to
            // newInstance.
            onlineBingFragment.URL_DICT = selectedBingURL;

            onlineEngVietFragment = OnlineDictFragment.newInstance(TITLE_ENGVIET_ONLINE, lookUpActivity
                    , "https://glosbe.com");
            onlineEngVietFragment.URL_DICT = selectedDictURL;

            onlineOxfordFragment = OnlineDictFragment.newInstance(TITLE_OXFORD_ONLINE, lookUpActivity
                    , "https://www.oxfordlearnersdictionaries.com/definition/english/");
            onlineCambridgeFragment = OnlineDictFragment.newInstance(TITLE_CAMBRIDGE_ONLINE, lookUpActivity
                    , "https://dictionary.cambridge.org/dictionary/english/");
            onlineCollinsFragment = OnlineDictFragment.newInstance(TITLE_COLLINS_ONLINE, lookUpActivity
                    , "https://www.collinsdictionary.com/dictionary/english/");

            // The project name decides the page order; the three projects named first keep the
            // offline dictionaries ahead of the online ones.
            String projectName = ProjectManager.getProjectName();
            if (projectName.equals(ProjectManager.EN_VI)
                    || projectName.equals(ProjectManager.EN_UR)
                    || projectName.equals(ProjectManager.EN_KR)
            ) {

                if (MainActivity.DICT_MODE.equals("Eng_Span")) {
                    DICT_NUMBER = 9;
                    dictFragments = new DictionaryFragment[DICT_NUMBER];


                    dictFragments[0] = engVietFragment;
                    dictFragments[1] = oxfordALDFragment;
                    dictFragments[2] = engEngFragment;
                    dictFragments[3] = synonymFragment;
                    dictFragments[4] = thesaurusFragment;
                    dictFragments[5] = collocationsFragment;
                    dictFragments[6] = onlineOxfordFragment;
                    dictFragments[7] = onlineCambridgeFragment;
                    dictFragments[8] = onlineCollinsFragment;


                } else if (MainActivity.DICT_MODE.equals("Span_Eng")) {
                    DICT_NUMBER = 2;
                    dictFragments = new DictionaryFragment[DICT_NUMBER];

                    // Span_Eng and idioms_dict pages come from newInstance here and are not stored
                    // in an activity field, so they are reached only through the adapter.
                    dictFragments[0] = OxfordALDFragment.newInstance(TITLE_VIETENG, lookUpActivity);
                    dictFragments[1] = onlineEngVietFragment;
                } else if (MainActivity.DICT_MODE.equals("idioms_dict")) {
                    DICT_NUMBER = 2;
                    dictFragments = new DictionaryFragment[DICT_NUMBER];
                    dictFragments[0] = OxfordALDFragment.newInstance(TITLE_IDIOMS, lookUpActivity);
                    dictFragments[1] = OnlineDictFragment.newInstance(TITLE_IDIOMS_ONLINE, lookUpActivity
                            , "https://www.theidioms.com/?s=");
                }
            } else {

                // A project named "NOTHING" gets the eleven-page set, with the online pages moved
                // forward between the offline ones.
                if (projectName.equals("NOTHING")) {

                    if (MainActivity.DICT_MODE.equals("Eng_Span")) {
                        DICT_NUMBER = 11;
                        dictFragments = new DictionaryFragment[DICT_NUMBER];

                        dictFragments[0] = onlineBingFragment;
                        dictFragments[1] = onlineEngVietFragment;
                        dictFragments[2] = engVietFragment;
                        dictFragments[3] = onlineOxfordFragment;
                        dictFragments[4] = onlineCambridgeFragment;
                        dictFragments[5] = oxfordALDFragment;
                        dictFragments[6] = engEngFragment;
                        dictFragments[7] = collocationsFragment;
                        dictFragments[8] = synonymFragment;
                        dictFragments[9] = thesaurusFragment;
                        dictFragments[10] = onlineCollinsFragment;

                    } else if (MainActivity.DICT_MODE.equals("Span_Eng")) {
                        DICT_NUMBER = 2;
                        dictFragments = new DictionaryFragment[DICT_NUMBER];

                        dictFragments[0] = OxfordALDFragment.newInstance(TITLE_VIETENG, lookUpActivity);
                        dictFragments[1] = onlineEngVietFragment;
                    } else if (MainActivity.DICT_MODE.equals("idioms_dict")) {
                        DICT_NUMBER = 2;
                        dictFragments = new DictionaryFragment[DICT_NUMBER];
                        dictFragments[0] = OxfordALDFragment.newInstance(TITLE_IDIOMS, lookUpActivity);
                        dictFragments[1] = OnlineDictFragment.newInstance(TITLE_IDIOMS_ONLINE, lookUpActivity
                                , "https://www.theidioms.com/?s=");
                    }
                } else if (projectName.equals(ProjectManager.EN_EN)
                        || projectName.equals(ProjectManager.EN_AF)
                        || projectName.equals(ProjectManager.EN_JA)
                        || projectName.equals(ProjectManager.EN_HA)
                        || projectName.equals(ProjectManager.IELTS_TEST)
                        || projectName.equals(ProjectManager.TOEFL_TEST)
                        || projectName.equals(ProjectManager.GRAMMAR_TEST)) {

                    // These projects share another eleven-page order: translator, online
                    // dictionary, then the offline pages, then the three online English
                    // dictionaries.
                    if (MainActivity.DICT_MODE.equals("Eng_Span")) {
                        DICT_NUMBER = 11;
                        dictFragments = new DictionaryFragment[DICT_NUMBER];


                        dictFragments[0] = onlineBingFragment;
                        dictFragments[1] = onlineEngVietFragment;
                        dictFragments[2] = engVietFragment;
                        dictFragments[3] = oxfordALDFragment;
                        dictFragments[4] = engEngFragment;
                        dictFragments[5] = synonymFragment;
                        dictFragments[6] = thesaurusFragment;
                        dictFragments[7] = collocationsFragment;
                        dictFragments[8] = onlineOxfordFragment;
                        dictFragments[9] = onlineCambridgeFragment;
                        dictFragments[10] = onlineCollinsFragment;


                    } else if (MainActivity.DICT_MODE.equals("Span_Eng")) {
                        // For these projects Span_Eng shows only the two online pages.
                        DICT_NUMBER = 2;
                        dictFragments = new DictionaryFragment[DICT_NUMBER];

                        dictFragments[0] = onlineBingFragment;
                        dictFragments[1] = onlineEngVietFragment;
                    } else if (MainActivity.DICT_MODE.equals("idioms_dict")) {
                        DICT_NUMBER = 2;
                        dictFragments = new DictionaryFragment[DICT_NUMBER];
                        dictFragments[0] = OxfordALDFragment.newInstance(TITLE_IDIOMS, lookUpActivity);
                        dictFragments[1] = OnlineDictFragment.newInstance(TITLE_IDIOMS_ONLINE, lookUpActivity
                                , "https://www.theidioms.com/?s=");
                    }
                }
            }


        }


        /**
         * One tab per page in the array, for example 9 for EN_VI in Eng_Span mode.
         */
        @Override
        public int getCount() {
            return dictFragments.length;
        }

        /**
         * Returns the fragment stored at this position; after instantiateItem has run this is the
         * instance attached to the pager, which the casts in searchWord and the page listener rely
         * on.
         */
        @Override
        public Fragment getItem(int position) {

            return dictFragments[position];
        }

        /**
         * Tab labels come from each page's dictName, so changing dictName and calling
         * notifyDataSetChanged renames a tab.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return dictFragments[position].dictName;

        }

        // after the activity is re-created the pager shows the pages the system restored: look words up in those
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter returns the fragment already held by the FragmentManager for
            // this position when there is one and otherwise adds the one from getItem; storing the
            // result here keeps the array in step, while the activity's named fragment fields are
            // not updated.
            dictFragments[position] = (DictionaryFragment) super.instantiateItem(container, position);
            return dictFragments[position];
        }
    }
}
