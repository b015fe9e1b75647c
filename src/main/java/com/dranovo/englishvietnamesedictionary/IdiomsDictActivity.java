/*
 * Runs a dictionary lookup screen whose tables and visible pages depend on MainActivity.DICT_MODE:
 * "Eng_Span" shows three fragment pages fed from three tables, and any other mode shows one page
 * fed from tb_vi_en or tb_idioms. Several actions all end in searchWord: a query submitted in the
 * SearchView, a pick from the suggestion list, a word passed in the launching intent, or a word
 * popped by the revert button. searchWord reads each table through MyUtility, hands the text to
 * the fragments and sets the favourite star. Background tasks load prefix or history suggestions
 * into a list and toggle a word's FAVOURITE column. The Cursor and SQLiteDatabase fields are taken
 * over from the latest suggestion task and passed into every lookup, and two one-shot flags let
 * setQuery calls made in code skip the suggestion task or the history push.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.myfragment.EngEngFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.EngVietFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.SynonymFragment;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;
import com.dranovo.englishvietnamesedictionary.utility.WordSuggestionCursorAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;
import java.util.Stack;

/**
 * The fragments get a back-reference to this activity through their idiomsActivity field, set in
 * initializeUI.
 */
public class IdiomsDictActivity extends BaseActivity {
    // | ----------------------------- CONSTANTS ----------------------------- |//
    public static final String KEY_WORD = "KEY_WORD";

    public static final String KEY_ENG_MEANING = "KEY_ENG_MEANING";
    /**
     * Serves both as the page title in SectionsPagerAdapter and as the key under which the
     * fragment is saved in onSaveInstanceState and read back in initializeUI.
     */
    private static final String TITLE_ENGENG = "En-En";

    public static final String KEY_VIET_MEANING = "KEY_VIET_MEANING";
    private static final String TITLE_ENGVIET = "En-Vi";

    public static final String KEY_SYNO_ANTO_MEANING = "KEY_SYNO_ANTO_MEANING";
    private static final String TITLE_SYNONYM = "Synonym";

    // | --------------------------- END CONSTANTS --------------------------- |//
    // | ----------------------------- VARIABLES ----------------------------- |//


    public String TAG = LookUpActivity.class.getSimpleName();
    /**
     * tableName1 feeds the first page, the favourite flag and the suggestions; tableName2 and
     * tableName3 feed the second and third pages; tableName_History is joined for the empty-query
     * suggestions.
     */
    private String tableName3, tableName1, tableName2, tableName_History;
    /**
     * The last word passed to searchWord, reused by the favourite toggle, the revert button and
     * the Click&See toggle.
     */
    private String currentWord = "";
    /**
     * Stays null until the first SearchSuggestion finishes, then holds that task's cursor and
     * database until the next one replaces and closes them.
     */
    public Cursor cursor;
    public SQLiteDatabase db;

    /**
     * Words searched so far, newest on top, so the revert button can step back through them.
     */
    private Stack<String> stack4Fab;
    /**
     * Language handed to the TTS engine on init and changed by the pronunciation buttons before
     * each utterance.
     */
    private Locale locale = Locale.UK;

    BottomNavigationView bot_nav_view;
    ViewPager pager;
    /**
     * Bound to the same R.id.pager view as pager; the adapter goes on pager and the listeners on
     * viewPager.
     */
    private ViewPager viewPager;
    ImageView favourite_image, pronun_uk_image, pronun_us_image, click_and_see_image;
    public SearchView searchView;
    ListView search_suggest_lv;

    public EngEngFragment engEngFragment;
    public EngVietFragment engVietFragment;
    public SynonymFragment synonymFragment;

    TextToSpeech textToSpeech = null;
    private FloatingActionButton revert_fab;

    // | --------------------------- END VARIABLES --------------------------- |//

    private boolean is_revert_fab_recentlyclicked = false;
    /**
     * Set just before a setQuery call made in code so that onQueryTextChange skips one suggestion
     * task; is_revert_fab_recentlyclicked works the same way for the history push in searchWord.
     */
    public boolean isSelectWordFromSuggestList = false;

    /**
     * Label that shows the name of the page currently shown, kept in step by the nav listener and
     * the page listener.
     */
    private TextView  mTextMessage;

    // | ----------------------------- OVERRIDE METHOD ----------------------------- |//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getSupportActionBar can return null, and the call then throws a NullPointerException
            // that is swallowed, so the screen still opens.
            this.getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        setContentView(R.layout.activity_look_up);

        // initializeUI must come before processDictMode, because processDictMode writes the hint
        // and menu into views that initializeUI looks up.
        initializeUI(savedInstanceState);

        // | -------------------- process word --------------------|//
        processDictMode();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String key_word = extras.getString(KEY_WORD);
            // Raising the flag first stops the text change from starting a suggestion task for
            // this word.
            isSelectWordFromSuggestList = true;
            // Submitting with true fires onQueryTextSubmit, so the intent's word is looked up at
            // once with the tables that processDictMode has just chosen.
            searchView.setQuery(key_word, true);
        }

        // | -------------------- process ad --------------------|//
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is loaded here and again after each search in searchWord.
        mAdView.loadAd(adRequest);
    }

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    @Override
    protected void onResume() {
        // The banner view follows the activity lifecycle: resumed here, paused in onPause and
        // destroyed in onDestroy.
        super.onResume();
        // Resume the AdView.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause the AdView.
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // save viet fragment
        if (engVietFragment != null && engVietFragment.isAdded()) {
            getSupportFragmentManager().putFragment(savedInstanceState, TITLE_ENGVIET, engVietFragment);
        }
        if (engEngFragment != null && engEngFragment.isAdded()) {
            getSupportFragmentManager().putFragment(savedInstanceState, TITLE_ENGENG, engEngFragment);
        }
        if (synonymFragment != null && synonymFragment.isAdded()) {
            getSupportFragmentManager().putFragment(savedInstanceState, TITLE_SYNONYM, synonymFragment);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy the AdView before activity destruction.
        if (mAdView != null) {
            // The banner and the TTS engine are released before the activity goes away.
            mAdView.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        // Closes the handles left by the last suggestion task; if none has run, cursor is null and
        // the exception is ignored.
        try {
            cursor.close();
            db.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Picks the four table names from the mode and adjusts the hint and bottom menu. In the two
     * single-page modes the first menu item is renamed and the other two are removed, which
     * matches the one page the adapter reports.
     */
    private void processDictMode() {
        if (MainActivity.DICT_MODE == "Eng_Span") {
            tableName1 = "tb_en_vi";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName_History = "tb_word_history";
            searchView.setQueryHint(getString(R.string.hint_english_to_spanish));
        } else if (MainActivity.DICT_MODE == "Span_Eng") {
            tableName1 = "tb_vi_en";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName_History = "tb_word_history_2";

            bot_nav_view.getMenu().getItem(0).setTitle(getString(R.string.title_eng));
            bot_nav_view.getMenu().removeItem(R.id.navigation_eng);
            bot_nav_view.getMenu().removeItem(R.id.navigation_syno_anto);

            searchView.setQueryHint(getString(R.string.hint_spanish_to_english));
        } else {
            tableName1 = "tb_idioms";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName_History = "tb_word_history_3";

            bot_nav_view.getMenu().getItem(0).setTitle(getString(R.string.title_idioms));
            bot_nav_view.getMenu().removeItem(R.id.navigation_eng);
            bot_nav_view.getMenu().removeItem(R.id.navigation_syno_anto);

            searchView.setQueryHint(getString(R.string.hint_idioms));
        }
    }

    private void initializeUI(Bundle savedInstanceState) {
        // | ----------------------- init fragments ----------------------- |//

        mTextMessage = (TextView) findViewById(R.id.message);


        // A fresh start builds new fragments; after recreation the saved ones are fetched by their
        // title keys, and any that were not saved are rebuilt.
        if (savedInstanceState == null) {
            engVietFragment = new EngVietFragment();
            engEngFragment = new EngEngFragment();
            synonymFragment = new SynonymFragment();

        } else {
            engVietFragment = (EngVietFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_ENGVIET);
            if (engVietFragment == null) {
                engVietFragment = new EngVietFragment();
            }
            engEngFragment = (EngEngFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_ENGENG);
            if (engEngFragment == null) {
                engEngFragment = new EngEngFragment();
            }
            synonymFragment = (SynonymFragment) getSupportFragmentManager().getFragment(savedInstanceState, TITLE_SYNONYM);
            if (synonymFragment == null) {
                synonymFragment = new SynonymFragment();
            }

        }

        // Set on all three before any may be dropped below, so each fragment can call back into
        // this activity.
        engVietFragment.idiomsActivity = this;
        engEngFragment.idiomsActivity = this;
        synonymFragment.idiomsActivity = this;

        // | ---------------------- revert fab ---------------------- |//
        revert_fab = (FloatingActionButton) findViewById(R.id.revert_fab);
        // History starts empty each time the activity is created; it is not saved with the
        // instance state.
        stack4Fab = new Stack<>();

        // | ----------------------- init UI ref ----------------------- |//
        viewPager = (ViewPager) findViewById(R.id.pager);
        bot_nav_view = (BottomNavigationView) findViewById(R.id.bot_nav_view);
        searchView = (SearchView) findViewById(R.id.searchView);
        search_suggest_lv = (ListView) findViewById(R.id.search_suggest_lv);
        favourite_image = (ImageView) findViewById(R.id.favourite_image);
        click_and_see_image = (ImageView) findViewById(R.id.click_and_see_image);
        pronun_uk_image = (ImageView) findViewById(R.id.pronun_uk_image);
        pronun_us_image = (ImageView) findViewById(R.id.pronun_us_image);
        pager = (ViewPager) findViewById(R.id.pager);

        // The image tag "on"/"off" mirrors the shared setting and is what the click handler below
        // reads.
        if (MainActivity.settingModel.isClickAndSeeOn) {
            click_and_see_image.setTag("on");
            click_and_see_image.setImageResource(R.drawable.outline_touch_app_black_48dp);
        } else {
            click_and_see_image.setTag("off");
            click_and_see_image.setImageResource(R.drawable.outline_lock_black_48dp);
        }
        // The suggestion list stays hidden until a suggestion task or a focus gain shows it.
        search_suggest_lv.setVisibility(View.GONE);

        // | use search view to lookup word | //
        searchView.setFocusable(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String searchString) {
                // Every submitted query, typed or set in code with submit true, goes through
                // searchWord.
                searchWord(searchString);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing starts a prefix suggestion task; a change made by setQuery in code is
                // skipped once because the flag is set.
                if (!isSelectWordFromSuggestList)
                    new SearchSuggestion().execute(newText);
                // The flag is cleared after each change, so it only covers the single change that
                // follows it.
                isSelectWordFromSuggestList = false;
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean has_focus) {
                // The banner is hidden while the search box has focus and shown again when focus
                // leaves.
                mAdView.setVisibility(has_focus ? View.GONE : View.VISIBLE);
                if (has_focus) {
                    // Gaining focus with an empty box loads recent history; with text it loads
                    // prefix matches for that text.
                    new SearchSuggestion().execute(searchView.getQuery().toString());
                } else {
                    search_suggest_lv.setVisibility(View.GONE);
                    hideSoftKeyboard(IdiomsDictActivity.this);
                }
            }
        });

        // | -------------------- init viewPager -------------------- |//
        // switch pages when a bottom navigation item is selected
        if (bot_nav_view != null)
            bot_nav_view.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // In single-page modes the second and third fragments are dropped, so searchWord skips
        // their lookups and the adapter only asks for position 0.
        if (MainActivity.DICT_MODE == "Span_Eng" || MainActivity.DICT_MODE == "idioms_dict") {
            engEngFragment = null;
            synonymFragment = null;
        }
        IdiomsDictActivity.SectionsPagerAdapter sectionsPagerAdapter = new IdiomsDictActivity.SectionsPagerAdapter(getSupportFragmentManager());

        if (pager != null)
            pager.setAdapter(sectionsPagerAdapter);

        // manage bottom navigation when viewPager is scrolled
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the three-page mode syncs the menu; the other modes have one page and a
                // trimmed menu, so there is nothing to sync.
                if (MainActivity.DICT_MODE != "Eng_Span")
                    return;
                bot_nav_view.getMenu().getItem(position).setChecked(true);
                switch (position) {
                    case 0:
                        mTextMessage.setText(R.string.title_viet);
                        break;
                    case 1:
                        mTextMessage.setText(R.string.title_eng);
                        break;
                    case 2:
                        mTextMessage.setText(R.string.title_syno_anto);
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // click on star image will have some effect
        favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is null until the first searchWord sets it to "yes" or "no", so clicks
                // before any lookup are ignored.
                if (favourite_image.getTag() == null)
                    return;
                // Toggles the favourite flag of the word last passed to searchWord, not of the
                // text now in the search box.
                new UpdateWordModelTask().execute(currentWord);
            }
        });

        // | ----------------------- Tooltip, snipper, and so on ----------------------- |//
        click_and_see_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips both the image tag and the shared setting together so they stay in
                // agreement.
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
                // Repeats the lookup of the current word so every page is rebuilt under the new
                // setting.
                IdiomsDictActivity.this.searchWord(currentWord);
            }
        });

        // The English modes get UK and US voices; the other mode reuses the UK button for
        // Vietnamese and hides the US button.
        if (MainActivity.DICT_MODE == "Eng_Span" || MainActivity.DICT_MODE == "idioms_dict") {
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_UK;
                    // The language is set before each utterance because the other button may have
                    // switched it.
                    textToSpeech.setLanguage(locale);
                    IdiomsDictActivity.this.pronun_uk_image.performLongClick();
                    // Speaks whatever is now in the search box, not currentWord; QUEUE_FLUSH drops
                    // any speech still playing.
                    String toSpeak = searchView.getQuery().toString();
                    if (textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });

            pronun_us_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_US;
                    textToSpeech.setLanguage(locale);
                    IdiomsDictActivity.this.pronun_us_image.performLongClick();
                    String toSpeak = searchView.getQuery().toString();
                    if (textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });
        } else {
            // setTooltipText exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                pronun_uk_image.setTooltipText(getString(R.string.tooltip_vn));
            }
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_VN;
                    textToSpeech.setLanguage(locale);
                    IdiomsDictActivity.this.pronun_uk_image.performLongClick();
                    String toSpeak = searchView.getQuery().toString();
                    if (textToSpeech.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });

            pronun_us_image.setVisibility(View.GONE);
        }

        revert_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the next searchWord call so the word it restores is not pushed back onto
                // the history.
                is_revert_fab_recentlyclicked = true;
                if (stack4Fab.empty() == false) {
                    // The top is usually the word on screen, so it is discarded first. Example:
                    // after searching "a" then "b", the stack is [a, b]; "b" is popped, then "a"
                    // is popped and shown, leaving the stack empty.
                    if (stack4Fab.peek().equals(currentWord))
                        stack4Fab.pop();
                    // If only the current word was stored, the stack is now empty and nothing
                    // happens, with no snackbar.
                    if (stack4Fab.empty() == false) {
                        String topElement = stack4Fab.pop();
                        // Suppresses the suggestion task for this setQuery, and submitting with
                        // true runs searchWord on the restored word.
                        isSelectWordFromSuggestList = true;
                        searchView.setQuery(topElement, true);
                    }
                } else {
                    Snackbar.make(view, "Stack of previous words is empty", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        });

        // init TTS Engine
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // Init is asynchronous; it applies whatever locale holds when the engine
                    // becomes ready, which starts as UK.
                    int result = textToSpeech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(getApplicationContext(), "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Snackbar.make(viewPager, "Touch any words on screen to auto translate", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show();
    }

    // a word is typed into editText
    public void searchWord(String searchString) {
        // Hides the suggestion list first, because a word has been chosen.
        search_suggest_lv.setVisibility(View.GONE);
        currentWord = searchString;
        // Pushes the word onto the revert history unless this search came from the revert button.
        if (currentWord != "" && is_revert_fab_recentlyclicked == false)
            stack4Fab.push(currentWord);
        // The revert flag is cleared here, so it only covers one search.
        is_revert_fab_recentlyclicked = false;

        search_suggest_lv.setVisibility(View.GONE);

        // The query is lowercased before lookup, and the result is given a line break before each
        // opening span and after each closing one. Example: "a<span>b</span>c" becomes
        // "a<br><span>b</span><br>c".
        String viet_meaning = MyUtility.lookUpDictionary(this, db, cursor, searchString.toLowerCase(), tableName1, tableName_History).replace("<span", "<br><span").replace("</span>", "</span><br>");
        engVietFragment.setMeaning(viet_meaning);
        engVietFragment.updateUI();
        // These fragments are null in single-page modes, so only tableName1 is read there.
        if (engEngFragment != null) {
            String eng_meaning = MyUtility.lookUpDictionary(this, db, cursor, searchString.toLowerCase(), tableName2, tableName_History);
            engEngFragment.setMeaning(eng_meaning);
            engEngFragment.updateUI();
        }
        if (synonymFragment != null) {
            String syno_anto_meaning = MyUtility.lookUpDictionary(this, db, cursor, searchString.toLowerCase(), tableName3, tableName_History);
            synonymFragment.setMeaning(syno_anto_meaning);
            synonymFragment.updateUI();
        }
        // process favourite image
        if (MyUtility.lookUpDictionary_2(this, db, cursor, searchString.toLowerCase(), tableName1).favourite.equals("yes")) {
            favourite_image.setImageResource(R.drawable.baseline_star_black_48dp);
            favourite_image.setTag("yes");
        } else {
            favourite_image.setImageResource(R.drawable.baseline_star_border_black_48dp);
            favourite_image.setTag("no");
        }

        // The banner is reloaded and shown again, since it was hidden while the search box had
        // focus.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);

        // Dropping focus fires the focus listener, which hides the suggestion list and the
        // keyboard.
        searchView.clearFocus();
    }

    /**
     * The keyboard is hidden through the window token of the focused view, so it does nothing when
     * no view has focus.
     */
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each menu id maps to a fixed page index, 0 to 2; an unknown id returns false and the
            // selection is not shown.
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
            return false;
        }
    };


    // update favourite status of word on UI and sqlite db
    private class UpdateWordModelTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Built on the main thread in onPreExecute and read by doInBackground, so those two steps
         * must run in this order.
         */
        ContentValues wordModelValues;
        String word = "", favorite = "";
        @Override
        protected void onPreExecute() {
            // The star and tag are flipped on screen before the write, and favorite records the
            // new value for the update and the message.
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

        @Override
        protected Boolean doInBackground(String... param) {
            word = param[0];
            // Opens its own writable database through a new helper instead of the shared db field,
            // and closes it after the update.
            SQLiteOpenHelper databaseHelper = new MyDatabaseHelper(getBaseContext());
            try {
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                // Updates every row of tableName1 whose WORD matches case-insensitively, passing
                // the word as a bound argument.
                db.update(tableName1, wordModelValues, "WORD = ? COLLATE NOCASE", new String[]{word});
                db.close();
                return true;
            } catch (SQLiteException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Any SQLiteException from the open or the update shows a toast instead of the added
            // or removed snackbar.
            if (!success) {
                Toast toast = Toast.makeText(getBaseContext(), "Database unavailable", Toast.LENGTH_SHORT);
                toast.show();
            } else {
                if (favorite.equals("yes")) {
                    Snackbar.make(favourite_image, "\"" + word + "\" was added to favourite", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    Snackbar.make(favourite_image, "\"" + word + "\" was removed from favourite", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
            }
        }
    }

    // load suggestions: recent history for an empty query, otherwise words starting with the query
    private class SearchSuggestion extends AsyncTask<String, Void, Cursor> {
        // this task's own handles: the activity takes them over, and closes the last ones, on the main thread
        private SQLiteDatabase db;
        private Cursor cursor;

        @Override
        protected Cursor doInBackground(String... param) {
            String word = param[0];
            SQLiteOpenHelper databaseHelper = new MyDatabaseHelper(getBaseContext());
            db = databaseHelper.getReadableDatabase();

            // An empty query lists recently looked-up words: history rows joined to tableName1 by
            // LOOKUP_WORD_ID, newest first, capped at MainActivity.ROW_COUNT.
            if (word.equals("")) {
                cursor = db.rawQuery("SELECT WORD, MEANING, FAVOURITE, " + tableName_History + "._id FROM " + tableName1 + " INNER JOIN " + tableName_History + " on " + tableName1 + "._id = " + tableName_History + ".LOOKUP_WORD_ID ORDER BY " + tableName_History + "._id DESC LIMIT " + MainActivity.ROW_COUNT, null);
            }
            else {
                try {
                    // A typed query matches words that start with it; for "go" the bound pattern
                    // is "go%". The query text goes in as an argument, while the table name and
                    // row count are joined into the SQL.
                    cursor = db.rawQuery("SELECT * FROM " + tableName1 + " WHERE WORD LIKE ? LIMIT " + MainActivity.ROW_COUNT, new String[]{word + "%"});
                } catch (Exception e) {
                }
            }
            // If the prefix query throws, cursor stays null and null is what reaches
            // onPostExecute.
            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cur) {
            // The adapter shows the rows of the new cursor, and the list is made visible below.
            WordSuggestionCursorAdapter wordSuggestionCursorAdapter = new WordSuggestionCursorAdapter(getBaseContext(), cur);
            search_suggest_lv.setAdapter(wordSuggestionCursorAdapter);
            // The previous handles are closed only after the new adapter is in place, then this
            // task's cursor and database become the activity's.
            if (IdiomsDictActivity.this.cursor != null) IdiomsDictActivity.this.cursor.close();
            if (IdiomsDictActivity.this.db != null) IdiomsDictActivity.this.db.close();
            IdiomsDictActivity.this.cursor = cur;
            IdiomsDictActivity.this.db = db;
            search_suggest_lv.setVisibility(View.VISIBLE);
            // A tap sets the flag so the new query text does not start another suggestion task,
            // and submitting with true runs searchWord.
            wordSuggestionCursorAdapter.setListener(new WordSuggestionCursorAdapter.MyListener() {
                @Override
                public void onClick(String word) {
                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(word, true);
                }
            });
            super.onPostExecute(cur);
        }
    }

    /**
     * Serves the fragments held in the activity fields, so the pages show whatever setMeaning last
     * stored in them.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Three pages only in "Eng_Span"; every other mode shows one page, so positions 1 and
            // 2, whose fragments were set to null, are never asked for.
            if (MainActivity.DICT_MODE == "Eng_Span") {
                return 3;
            }
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return engVietFragment;
                case 1:
                    return engEngFragment;
                case 2:
                    return synonymFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same constants as the save and restore keys, in the page order 0 to 2.
            switch (position) {
                case 0:
                    return TITLE_ENGVIET;
                case 1:
                    return TITLE_ENGENG;
                case 2:
                    return TITLE_SYNONYM;
            }
            return null;
        }
    }

} // end public class IdiomsDictActivity
