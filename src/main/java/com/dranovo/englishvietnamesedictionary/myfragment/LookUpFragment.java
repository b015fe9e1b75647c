/*
 * Runs the dictionary lookup screen: a search box whose suggestion list comes from a background
 * database query, a ViewPager of meaning pages (main dictionary, English-English, synonyms,
 * online), a bottom bar kept in step with the pager, a favourite star written back to the
 * database, a stack of earlier words for the floating revert button, and text-to-speech
 * pronunciation. onCreateView calls initializeUI, which reads the chosen language, builds or
 * restores the child fragments and wires every listener; processDictMode then picks the tables and
 * trims the menu. A submitted query goes to searchWord, which looks the word up in each table and
 * hands the text to each page. The db and cursor fields are shared: each suggestion task replaces
 * them, and searchWord reuses them.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity;
import com.dranovo.englishvietnamesedictionary.utility.LanguageHelper;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;
import com.dranovo.englishvietnamesedictionary.utility.ProjectManager;
import com.dranovo.englishvietnamesedictionary.utility.SettingDdict;
import com.dranovo.englishvietnamesedictionary.utility.WordSuggestionCursorAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;
import java.util.Stack;

public class LookUpFragment extends Fragment {
    public static final String KEY_WORD = "KEY_WORD";
    public static final String KEY_VIET_MEANING = "KEY_VIET_MEANING";
    public static final String KEY_ENG_MEANING = "KEY_ENG_MEANING";
    public static final String KEY_SYNO_ANTO_MEANING = "KEY_SYNO_ANTO_MEANING";
    /**
     * These titles are used both as page titles and as the keys for saving and restoring child
     * fragments. The online key is mutable, so saving and restoring only line up when
     * processSelectedLanguage builds the same title both times.
     */
    private static final String TITLE_ENGVIET = "En-Vi";
    private static final String TITLE_ENGENG = "En-En";
    private static final String TITLE_SYNONYM = "Synonym";
    /**
     * Rewritten by processSelectedLanguage as "English - " plus the target language name.
     */
    private static String TITLE_ENGVIET_ONLINE = "";

    public String TAG = LookUpActivity.class.getSimpleName();
    private Activity activity;
    /**
     * Handles opened by the latest SearchSuggestion task and adopted in its onPostExecute. They
     * are null until the first suggestion task finishes. They are passed to every MyUtility lookup
     * and are closed in onDestroy.
     */
    public SQLiteDatabase db;
    public Cursor cursor;

    public SearchView searchView;
    private TextView mTextMessage;
    public BottomNavigationView bot_nav_view;

    private FloatingActionButton revert_fab;
    public EngVietFragment engVietFragment;
    public EngEngFragment engEngFragment;
    public SynonymFragment synonymFragment;
    public OnlineDictFragment onlineEngVietFragment;
    /**
     * Built by processSelectedLanguage from the target language code. The order of languages in
     * the path depends on DICT_MODE.
     */
    public String selectedDictURL = "";
    String selectedLanguageResName = "English";
    /**
     * Parsed from the stored "Name-code" setting. For "Vietnamese-vi" the name is "Vietnamese" and
     * the code is "vi".
     */
    String selectedLanguageTargetName="";//vietnamese, arabic,...
    String selectedLanguageTargetCode="";//vi,ar,...

    ImageView close_translate_panel;
    ImageView pronun_uk_image;
    ImageView pronun_us_image;
    ImageView favourite_image;
    ImageView click_and_see_image;
    ImageView im_increase_height;
    ImageView im_decrease_height;
    ImageView im_setting_language;
    public CardView cv_search_word;


    ListView search_suggest_lv;
    /**
     * Both pager and viewPager are assigned the same R.id.pager view. One gets the adapter and the
     * other gets the listeners.
     */
    ViewPager pager;

    private ViewPager viewPager;
    private String tableName1;
    private String tableName2;
    private String tableName3;
    private String tableName_History;
    private View view;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Words pushed by searchWord, popped by the revert button to step back through earlier
     * lookups.
     */
    private Stack<String> stack4Fab;
    public BrowserActivity browserActivity;
    /**
     * Initial text-to-speech language, applied when the engine finishes starting. Each
     * pronunciation button overwrites it before speaking.
     */
    private Locale locale = Locale.UK;
    /**
     * Set by the revert click so that the searchWord it triggers does not push the popped word
     * back onto stack4Fab. searchWord clears it.
     */
    private boolean is_revert_fab_recentlyclicked = false;
    /**
     * Skips one suggestion query when the search text is set from code rather than typed.
     * onQueryTextChange consumes it.
     */
    public boolean isSelectWordFromSuggestList = false;

    /**
     * Last word given to searchWord. The favourite, Click&See, language dialog and revert handlers
     * all act on it.
     */
    private String currentWord="";
    /**
     * Maps the four menu ids to pager pages 0 to 3.
     */
    @SuppressLint("NonConstantResourceId")
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Returning true marks the tapped item as selected. Any other id returns false and the
        // selection is left unchanged.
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
                case R.id.navigation_engviet_online:
                    viewPager.setCurrentItem(3);
                    return true;

            }
            return false;
        }
    };

    TextToSpeech textToSpeech=null;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view =  inflater.inflate(R.layout.fragment_look_up, container, false);
        // processDictMode must run after initializeUI, because it uses searchView and
        // bot_nav_view, which initializeUI looks up.
        initializeUI(savedInstanceState);
        processDictMode();
        // The banner view is found only so it can be hidden here and so that onResume, onPause and
        // onDestroy can pass the lifecycle on to it.
        mAdView = view.findViewById(R.id.adView);
        mAdView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // Keeps the host as an Activity for database helpers, toasts and the keyboard. The cast
        // throws if the context is not an Activity.
        activity = (Activity) context;

        super.onAttach(context);
    }


    @Override
    public void onResume() {
        // One second after every resume, the pager jumps to the offline page for the EN_VI, EN_JA,
        // EN_UR and EN_KR projects, and to page 3 for the others. Any exception is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ProjectManager.getProjectName().equals(ProjectManager.EN_VI)
                            || ProjectManager.getProjectName().equals(ProjectManager.EN_JA)
                            || ProjectManager.getProjectName().equals(ProjectManager.EN_UR)
                            || ProjectManager.getProjectName().equals(ProjectManager.EN_KR)) {
                        viewPager.setCurrentItem(0);
                    } else {
                        // When the adapter reports a single page, ViewPager clamps 3 to the last
                        // valid index, so page 0 stays shown.
                        viewPager.setCurrentItem(3);
                    }
                } catch (Exception ignored) {
                }
            }
        }, 1000);

        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each child that is currently added is stored under its title key so initializeUI can
        // fetch it back after recreation.
        if (engVietFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, TITLE_ENGVIET, engVietFragment);
        }
        // Null checks are needed because initializeUI sets these two to null in Span_Eng mode.
        if (engEngFragment != null && engEngFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, TITLE_ENGENG, engEngFragment);
        }
        if (synonymFragment != null && synonymFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, TITLE_SYNONYM, synonymFragment);
        }
        if (onlineEngVietFragment.isAdded()) {
            getActivity().getSupportFragmentManager().putFragment(outState, TITLE_ENGVIET_ONLINE, onlineEngVietFragment);
        }
    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        try {
            // The swallowed exception also covers the case where no suggestion task has run and
            // both handles are still null.
            cursor.close();
            db.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    /**
     * The "Eng_Span" branch keeps all pages and reads the forward tables. Any other mode reads the
     * reverse-direction table and its own history table, renames the first menu item and removes
     * the English-English and synonym items.
     */
    private void processDictMode() {
        if (MainActivity.DICT_MODE == "Eng_Span") {
            tableName1 = "tb_en_vi";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName_History = "tb_word_history";
            searchView.setQueryHint(getString(R.string.hint_english_to_spanish));
        } else {
            tableName1 = "tb_vi_en";
            tableName2 = "tb_en_en_cambridge";
            tableName3 = "tb_en_syno_anto_concise";
            tableName_History = "tb_word_history_2";
            bot_nav_view.getMenu().getItem(0).setTitle(getString(R.string.title_eng));
            bot_nav_view.getMenu().removeItem(R.id.navigation_eng);
            bot_nav_view.getMenu().removeItem(R.id.navigation_syno_anto);
            searchView.setQueryHint(getString(R.string.hint_spanish_to_english));
        }
    }
    /**
     * Reads the target language from shared preferences and derives the name, code, online URL and
     * online page title. Calling it again after the setting changes refreshes all four.
     */
    public void processSelectedLanguage(){
        SettingDdict setting = new SettingDdict(getContext());

        String targetLanguage = setting.getLanguageFromSharedPref();
        // For "Arabic-ar" this gives ["Arabic", "ar"]. Extra dash-separated parts are ignored.
        String[] parts = targetLanguage.split("-");
        if(parts.length>=2){
            selectedLanguageTargetName = parts[0].trim();
            selectedLanguageTargetCode = parts[1].trim();
        }else{//default case
            // Without a dash, the code falls back to "en" and the name keeps its previous value,
            // which is "" the first time.
            selectedLanguageTargetCode="en";
        }
        if (MainActivity.DICT_MODE.equals("Eng_Span")) selectedDictURL = "https://glosbe.com/en/"+selectedLanguageTargetCode+"/";
        else selectedDictURL = "https://glosbe.com/"+selectedLanguageTargetCode+"/en/";

        // The online fragment is null on the first call from initializeUI. Later calls push the
        // new URL into the existing instance.
        if(onlineEngVietFragment!=null){
            onlineEngVietFragment.URL_DICT = selectedDictURL;
        }
        TITLE_ENGVIET_ONLINE = "English - "+selectedLanguageTargetName;
    }

    private void initializeUI(Bundle savedInstanceState) {
        // Runs first so that TITLE_ENGVIET_ONLINE holds the key the online fragment was saved
        // under before it is restored, and so that selectedDictURL is ready for newInstance.
        processSelectedLanguage();
        mTextMessage = (TextView) view.findViewById(R.id.message);

        // On a fresh start all four children are created. After recreation each is fetched by its
        // saved key, falling back to a new instance when none was stored.
        if (savedInstanceState == null) {
            engVietFragment = new EngVietFragment();
            engEngFragment = new EngEngFragment();
            synonymFragment = new SynonymFragment();
            onlineEngVietFragment = OnlineDictFragment.newInstance(TITLE_ENGVIET_ONLINE, null, selectedDictURL);
        } else {
            // These literal keys match TITLE_ENGVIET, TITLE_ENGENG and TITLE_SYNONYM used in
            // onSaveInstanceState.
            engVietFragment = (EngVietFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "En-Vi");
            if (engVietFragment == null) {
                engVietFragment = new EngVietFragment();
            }
            engEngFragment = (EngEngFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "En-En");
            if (engEngFragment == null) {
                engEngFragment = new EngEngFragment();
            }
            synonymFragment = (SynonymFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, "Synonym");
            if (synonymFragment == null) {
                synonymFragment = new SynonymFragment();
            }
            onlineEngVietFragment = (OnlineDictFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, TITLE_ENGVIET_ONLINE);
            if (onlineEngVietFragment == null) {
                onlineEngVietFragment = OnlineDictFragment.newInstance(TITLE_ENGVIET_ONLINE, null, selectedDictURL);
            }
        }
        // Gives the three offline pages a back-reference to this fragment. The online page gets
        // none here.
        engVietFragment.lookUpFragment = this;
        engEngFragment.lookUpFragment = this;
        synonymFragment.lookUpFragment = this;


        revert_fab = (FloatingActionButton) view.findViewById(R.id.revert_fab);
        // A new stack is created on each view creation, so the revert history does not survive a
        // recreated view.
        stack4Fab = new Stack<String>();
        cv_search_word = (CardView) view.findViewById(R.id.cv_search_word);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        bot_nav_view =  view.findViewById(R.id.bot_nav_view);
        searchView = (SearchView) view.findViewById(R.id.searchView);
        search_suggest_lv = (ListView) view.findViewById(R.id.search_suggest_lv);
        favourite_image = (ImageView) view.findViewById(R.id.favourite_image);
        click_and_see_image= (ImageView) view.findViewById(R.id.click_and_see_image);
        pronun_uk_image= (ImageView) view.findViewById(R.id.pronun_uk_image);
        pronun_us_image= (ImageView) view.findViewById(R.id.pronun_us_image);
        pager = (ViewPager) view.findViewById(R.id.pager);

        // Copies the global Click&See setting into the icon and into a string tag. The click
        // handler below reads the tag to decide which way to toggle.
        if (MainActivity.settingModel.isClickAndSeeOn) {
            click_and_see_image.setTag("on");
            click_and_see_image.setImageResource(R.drawable.outline_touch_app_black_48dp);
        } else {
            click_and_see_image.setTag("off");
            click_and_see_image.setImageResource(R.drawable.outline_lock_black_48dp);
        }

        search_suggest_lv.setVisibility(View.GONE);

        searchView.setFocusable(false);//need to click on searchview to focus

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the SearchView's default submit handling in place.
                searchWord(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A programmatic setQuery(word, true) fires this change callback before the
                // submit. The flag suppresses the suggestion list for that one change, and it is
                // cleared after every change either way.
                if(!isSelectWordFromSuggestList){
                    new SearchSuggestion().execute(newText);
                }
                isSelectWordFromSuggestList =false;
                return false;
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, suggestions are shown for the current text, and an empty query
                // lists recent history. Losing focus hides the list and the keyboard.
                if (hasFocus) {
                    new SearchSuggestion().execute(searchView.getQuery().toString());
                } else {
                    search_suggest_lv.setVisibility(View.GONE);
                    hideSoftKeyboard(activity);
                }
            }
        });

        if (bot_nav_view != null) {
            bot_nav_view.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        }
        // Dropping these two makes searchWord skip their lookups through its null checks. The
        // adapter then reports only one page, so they are never requested.
        if (MainActivity.DICT_MODE == "Span_Eng") {
            engEngFragment = null;
            synonymFragment = null;
        }
        // pagerAdapter is captured by the language dialog listener below, which calls
        // notifyDataSetChanged to refresh the online page title.
        SectionsPagerAdapter pagerAdapter = new SectionsPagerAdapter(getFragmentManager());
        if (pager != null) {
            pager.setAdapter(pagerAdapter);

        }

        // When a page is swiped, this keeps the bottom bar and header text in step with it. Only
        // the Eng_Span branch does this, where page index i matches menu item i.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onPageSelected(int i) {
                // page 3 shows the computed online title instead of a string resource.
                if(MainActivity.DICT_MODE == "Eng_Span" ){

                    bot_nav_view.getMenu().getItem(i).setChecked(true);


                    switch (i) {
                        case 0:
                            mTextMessage.setText(R.string.title_viet);
                            break;
                        case 1:
                            mTextMessage.setText(R.string.title_eng);
                            break;
                        case 2:
                            mTextMessage.setText(R.string.title_syno_anto);
                            break;
                        case 3:
                            mTextMessage.setText(TITLE_ENGVIET_ONLINE);
                            break;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The tag stays null until the first searchWord sets it to "yes" or "no", so the star does
        // nothing before a word has been looked up.
        favourite_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favourite_image.getTag() != null) {
                    new UpdateWordModelTask().execute(currentWord);
                }
            }
        });

        // Toggles the global Click&See setting and the icon state together, then confirms with a
        // Snackbar.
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
                // Repeats the lookup of currentWord after toggling. This goes through searchWord,
                // so the word is pushed onto stack4Fab again.
                searchWord(currentWord);
            }
        });
        // In Eng_Span mode the two buttons speak the text in the search box with the UK or US
        // locale. In the other mode one button uses MyConstant.LOCALE_VN and the second is hidden.
        if (MainActivity.DICT_MODE == "Eng_Span"){
            pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    locale = MyConstant.LOCALE_UK;
                    textToSpeech.setLanguage(locale);
                    pronun_uk_image.performLongClick();
                    String word = searchView.getQuery().toString();
                    // QUEUE_FLUSH drops any speech still playing, so repeated taps restart instead
                    // of queueing.
                    int speechStatus = textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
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
                    pronun_us_image.performLongClick();
                    String word = searchView.getQuery().toString();
                    int speechStatus = textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                    if (speechStatus == TextToSpeech.ERROR) {
                        Log.e("TTS", "Error in converting Text to Speech!");
                    }
                }
            });
        }else{
                // setTooltipText exists only from API 26, so older devices skip the tooltip.
                if (Build.VERSION.SDK_INT >= 26) {
                    pronun_uk_image.setTooltipText(getString(R.string.tooltip_vn));
                }
                pronun_uk_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locale = MyConstant.LOCALE_VN;
                        textToSpeech.setLanguage(locale);
                        pronun_uk_image.performLongClick();
                        String word = searchView.getQuery().toString();
                        int speechStatus = textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                        if (speechStatus == TextToSpeech.ERROR) {
                            Log.e("TTS", "Error in converting Text to Speech!");
                        }
                    }
                });
                // Only one pronunciation locale is offered in this mode.
                pronun_us_image.setVisibility(View.GONE);
        }


        // Steps back to the previous word. searchWord normally leaves currentWord on top of the
        // stack, so that entry is dropped first. Example: with stack [a, b, c] and currentWord c,
        // c is dropped and b is popped and submitted. With the flag set b is not pushed back,
        // leaving [a].
        revert_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_revert_fab_recentlyclicked = true;
                if (!stack4Fab.empty()) {
                    // After a revert, currentWord is no longer on top, so the next click pops the
                    // earlier word directly instead of discarding one.
                    if (stack4Fab.peek().equals(currentWord)) {//prevent duplicate when click revert_fab many times
                        stack4Fab.pop();
                    }
                    if (!stack4Fab.empty()) {
                        // Both flags are set before setQuery so the submit neither re-pushes the
                        // word nor opens the suggestion list.
                        String word = stack4Fab.pop();
                        isSelectWordFromSuggestList = true;
                        searchView.setQuery(word, true);
                    }
                } else {
                    // If currentWord was the only entry, the click above empties the stack without
                    // this message. is_revert_fab_recentlyclicked then stays true until the next
                    // searchWord.
                    Snackbar.make(view, "Stack of previous words is empty", Snackbar.LENGTH_LONG).setAction("Action", null).show();
                }
            }
        });

        // The engine starts asynchronously. This callback applies the initial locale once it is
        // ready, and a failure is reported with a toast.
        textToSpeech=new TextToSpeech(activity, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // A missing or unsupported language is only logged, and the engine stays usable
                // for other locales.
                int result = textToSpeech.setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "The Language is not supported!");
                } else {
                    Log.i("TTS", "Language Supported.");
                }
                Log.i("TTS", "Initialization success.");
            } else {
                Toast.makeText(activity, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
            }
        });

        // These controls act only when the fragment is shown inside BrowserActivity, which sets
        // browserActivity. Each click changes the panel height by 40 in that direction.
        im_increase_height = (ImageView) view.findViewById(R.id.im_increase_height);
        im_increase_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browserActivity != null) {
                    browserActivity.changePanelHeight(+40);
                }
            }
        });

        im_decrease_height = (ImageView) view.findViewById(R.id.im_decrease_height);
        im_decrease_height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browserActivity != null) {
                    browserActivity.changePanelHeight(-40);
                }
            }
        });


        // Closes the panel by running the browser menu's toggle action, so the close button and
        // the menu item behave the same.
        close_translate_panel = (ImageView) view.findViewById(R.id.close_translate_panel_image);
        close_translate_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (browserActivity != null) {
                    browserActivity.menu.performIdentifierAction(R.id.action_toggle,0);
                }
            }
        });

        // After the language dialog closes, the language is re-read, the online page is renamed,
        // and the pager refreshes its titles.
        im_setting_language  = (ImageView) view.findViewById(R.id.im_setting_language);
        im_setting_language.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguageHelper.showLanguageSelectorDialog(v.getContext()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Rebuilds selectedDictURL and TITLE_ENGVIET_ONLINE and pushes the URL
                        // into the online fragment.
                        processSelectedLanguage();
                        onlineEngVietFragment.dictName = TITLE_ENGVIET_ONLINE;
                        pagerAdapter.notifyDataSetChanged();
                        // previousWord is cleared before search(currentWord) so the same word is
                        // searched again with the new language.
                        onlineEngVietFragment.previousWord = "";
                        onlineEngVietFragment.search(currentWord);//auto search again
                    }
                });
            }
        });


    }

    /**
     * Submitting through the SearchView routes the word through onQueryTextSubmit into searchWord.
     * The text change also reaches onQueryTextChange and starts a suggestion query unless
     * isSelectWordFromSuggestList is set.
     */
    public void doSubmit(String query) {
        this.searchView.setQuery(query, true);
    }

    /**
     * Records the word, looks up its lowercased form in each table using the shared db and cursor,
     * formats the main result for the current project, and hands each result to its page. It then
     * sets the star from the word's favourite column. Any exception ends the remaining steps
     * silently, so later pages keep their old content.
     */
    public void searchWord(String s) {
        try {
            search_suggest_lv.setVisibility(View.GONE);

            currentWord = s;
            // The word is pushed onto the history unless this search came from the revert button.
            // The flag is then cleared so only that one search is skipped.
            if (currentWord != "" && !is_revert_fab_recentlyclicked) {
                stack4Fab.push(currentWord);
            }
            is_revert_fab_recentlyclicked = false;

            search_suggest_lv.setVisibility(View.GONE);
            //search vietnamese
            String result = MyUtility.lookUpDictionary(activity, db, cursor, s.toLowerCase(), tableName1, tableName_History);
            // Formatting depends on the project. Projects not listed here get the lookup result
            // unchanged.
            String projectName = ProjectManager.getProjectName();
            if(projectName.equals(ProjectManager.EN_VI)){
                // Puts each span on its own line. For example, "<span>a</span><span>b</span>"
                // becomes "<br><span>a</span><br><br><span>b</span><br>".
                result = result.replace("<span", "<br><span");//display each meaning by one line
                result = result.replace("</span>","</span><br>");
            }else if(projectName.equals(ProjectManager.EN_AF)){
                // The Java literal "\\n" matches a backslash followed by n in the stored text, not
                // a newline character.
                result = result.replace("\\n", "<br>");
            }else if(projectName.equals(ProjectManager.EN_EN)) {
                result = MyUtility.processMeaningConcise(result);
            }else if(projectName.equals(ProjectManager.EN_HA)){
                result = MyUtility.processMeaningConcise(result);
            }else if(projectName.equals(ProjectManager.EN_JA)){
                result = result.replace("<span", "<br><span");//display each meaning by one line
                result = result.replace("</span>","</span><br>");
            }else if(projectName.equals(ProjectManager.EN_UR)){
                result = result.replace("<span", "<br><span");//display each meaning by one line
                result = result.replace("</span>","</span><br>");
                result = result.replace("\u00d2", "br");
                // Wraps the result in an HTML document marked right-to-left.
                result = "<html dir=\"rtl\" lang=\"\"><body>"+result+"</body></html>";
            }

            // setMeaning stores the text and updateUI displays it. Each page below follows the
            // same two steps.
            engVietFragment.setMeaning(result);
            engVietFragment.updateUI();
            //search english-english
            if (engEngFragment != null) {
                // The same tableName_History is passed for each table lookup.
                result = MyUtility.lookUpDictionary(activity, db, cursor, s.toLowerCase(), tableName2, tableName_History);
                engEngFragment.setMeaning(result);
                engEngFragment.updateUI();
            }
            //search synonym
            if (synonymFragment != null) {
                result = MyUtility.lookUpDictionary(activity, db, cursor, s.toLowerCase(), tableName3, tableName_History);
                synonymFragment.setMeaning(result);
                synonymFragment.updateUI();
            }
            //search english-vietnamese online
            if(onlineEngVietFragment!=null){
                onlineEngVietFragment.search(currentWord);
            }

            //show star favourite or not
            if (MyUtility.lookUpDictionary_2(activity, db, cursor, s.toLowerCase(), tableName1).favourite.equals("yes")) {
                // The tag mirrors the star, and the favourite click listener and
                // UpdateWordModelTask read it.
                favourite_image.setImageResource(R.drawable.baseline_star_black_48dp);
                favourite_image.setTag("yes");
            } else {
                favourite_image.setImageResource(R.drawable.baseline_star_border_black_48dp);
                favourite_image.setTag("no");
            }
        }catch(Exception ex){
        }
    }

    //hide keyboard
    private void hideSoftKeyboard(Activity activity) {
        // Hiding needs the window token of the focused view. With no focused view the keyboard is
        // left alone.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Serves the fragment instances built in initializeUI, so each page is the same object that
     * searchWord updates. Eng_Span mode shows four pages and any other mode shows only the first.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return MainActivity.DICT_MODE == "Eng_Span" ? 4 : 1;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // Positions outside 0 to 3 fall through to null. getCount keeps the pager from
                    // asking for them.
                    return engVietFragment;
                case 1:
                    return engEngFragment;
                case 2:
                    return synonymFragment;
                case 3:
                    return onlineEngVietFragment;
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return TITLE_ENGVIET;
                case 1:
                    return TITLE_ENGENG;
                case 2:
                    return TITLE_SYNONYM;
                case 3:
                    return TITLE_ENGVIET_ONLINE;
            }
            return null;
        }

    }


    /**
     * Toggles a word's favourite flag. The star flips at once on the UI thread, the row is updated
     * in the background, and the result is reported afterwards. If the update fails, the star
     * keeps its flipped state.
     */
    private class UpdateWordModelTask extends AsyncTask<String, Void, Boolean> {

        String word = "";
        ContentValues wordModelValues;
        String favorite = "";

        @Override
        protected void onPreExecute() {
            // The new value is chosen from the star's current tag before the background step runs,
            // so rapid clicks alternate between yes and no.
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
        protected Boolean doInBackground(String... strings) {
            word = strings[0];
            // Opens its own writable helper instead of the shared read handle, and closes it after
            // the update.
            SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(activity);
            try {
                SQLiteDatabase db = myDatabaseHelper.getWritableDatabase();
                // Matches the word ignoring case, so the row is found whatever case the user
                // typed.
                db.update(tableName1, wordModelValues, "WORD = ? COLLATE NOCASE",
                        new String[]{word});
                db.close();
                return true;
            } catch (SQLiteException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // The word captured in doInBackground is used in the message, and favorite chooses
            // between the added and removed wording.
            if (!success) {
                Toast.makeText(activity, "Database unavailable", Toast.LENGTH_SHORT).show();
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

    private class SearchSuggestion extends AsyncTask<String, Void, Cursor> {
        // this task's own handles: the fragment takes them over, and closes the last ones, on the main thread
        private SQLiteDatabase db;
        private Cursor cursor;

        @Override
        protected Cursor doInBackground(String... s) {
            // An empty query lists recent history. Otherwise words starting with the input are
            // listed. Both queries are capped at MainActivity.ROW_COUNT rows.
            String input = s[0];
            SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(activity);
            db = myDatabaseHelper.getReadableDatabase();
            // Joins the word table with the history table on LOOKUP_WORD_ID. Newest history
            // entries come first, by descending history _id.
            if (input.equals("")) {
                cursor = db.rawQuery("" +
                        "SELECT WORD, MEANING, FAVOURITE, " + tableName_History + "._id " +
                        "FROM " + tableName1 + " INNER JOIN " + tableName_History + " " +
                        "on " + tableName1 +"._id = " + tableName_History + ".LOOKUP_WORD_ID" + " " +
                        "ORDER BY " + tableName_History + "._id DESC" + " " +
                        "LIMIT " + MainActivity.ROW_COUNT, null);
            } else {
                try {
                    // The prefix is bound as a parameter with "%" appended, so "app" becomes
                    // "app%". SQLite's LIKE ignores ASCII case by default. If the query throws,
                    // the cursor stays null and a null cursor is handed to the adapter.
                    cursor = db.rawQuery("SELECT * FROM " + tableName1 + " WHERE WORD LIKE ?" + " LIMIT " + MainActivity.ROW_COUNT,
                            new String[]{input + "%"});

                } catch (Exception ignored) {
                }
            }
            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // The new adapter is installed before the old cursor is closed, so the list never
            // shows a closed cursor.
            WordSuggestionCursorAdapter adapter = new WordSuggestionCursorAdapter(activity, cursor);
            search_suggest_lv.setAdapter(adapter);
            // The fragment's previous handles are closed and this task's are adopted. searchWord's
            // lookups then use the newest connection, and only one pair stays open at a time.
            if (LookUpFragment.this.cursor != null) LookUpFragment.this.cursor.close();
            if (LookUpFragment.this.db != null) LookUpFragment.this.db.close();
            LookUpFragment.this.cursor = cursor;
            LookUpFragment.this.db = db;
            search_suggest_lv.setVisibility(View.VISIBLE);
            // Tapping a suggestion sets the flag and submits the word, so the lookup runs without
            // reopening suggestions for it.
            adapter.setListener(new WordSuggestionCursorAdapter.MyListener() {
                @Override
                public void onClick(String text) {
                    isSelectWordFromSuggestList = true;
                    searchView.setQuery(text, true);
                }
            });
            // Calls the base class's onPostExecute after the list has been set up.
            super.onPostExecute(cursor);
        }
    }


}
