/*
 * Draws a random word from a dictionary table and lets the user open its lookup screen, with
 * optional banner and interstitial ads. processDictMode turns MainActivity.DICT_MODE into a
 * word-table name and a history-table name. initDb then opens a cursor over that table, filtered
 * by the list spinner, and getRandomWord picks a random row from that cursor into currentWord.
 * processDictMode must run before initDb, because the query is built from the table names it sets.
 * Tapping the word or the answer button opens LookUpActivity with currentWord, after an
 * interstitial when MainActivity.IS_SHOW_AD is set.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class RandomWordActivity extends BaseActivity {
    private String TAG = RandomWordActivity.class.getSimpleName();
    private SQLiteDatabase db;
    /**
     * Opened over the chosen table by initDb and replaced on each initDb call. Wherever it is
     * closed, db is closed with it.
     */
    private Cursor cursor;
    private TextView random_word_textview;
    private ImageButton random_imagebutton, answer_imagebutton;
    private String tableName, tableName_History;
    Spinner db_spinner, db_language_spinner;
    /**
     * Spinner position of the list filter: 0 is all words, 1 is favourites and 2 is lookup
     * history. See initDb.
     */
    private int currentDbNo = 0;
    /**
     * Last drawn word, sent to the lookup screen. It stays empty until the first draw, and also
     * when the chosen list has no rows.
     */
    private String currentWord ="";
    private InterstitialAd mInterstitialAd;
    private AdView adView;
    public FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_word);

        setTitle("Random Word Game");

        // Must come before initDb so that tableName and tableName_History are set when the query
        // is built.
        processDictMode();

        initUI();

        initDb();

        // Any exception during banner setup is swallowed, so the game still opens without an ad.
        try {
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }
        } catch (Exception e){

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // adView is only created when ads are shown, so each lifecycle call checks it for null.
        if (adView != null ) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (adView != null ) {
            adView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null ) {
            adView.destroy();
        }
        // initDb opens db and cursor together, so a non-null cursor means both need closing.
        if (cursor != null) {
            cursor.close();
            db.close();
        }
        super.onDestroy();
    }

    private void showAdaptiveBanner() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Get ad container view.
        adContainerView = findViewById(R.id.ad_view_container);

        // Create an ad view and set its ad unit ID.
        adView = new AdView(this);
        // The view is added to the container first; loadBanner then sets its size and requests the
        // ad.
        adView.setAdUnitId(getString(R.string.Banner01));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Get the adaptive ad size.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The ad width in dp is the screen width in pixels divided by density, truncated. For
        // example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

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

    private void processDictMode() {
        // Eng_Span maps to tb_en_vi and tb_word_history, and Span_Eng maps to tb_vi_en and
        // tb_word_history_2. Any other value falls through to the idioms tables.
        if (MainActivity.DICT_MODE == "Eng_Span") {
            tableName = "tb_en_vi";
            tableName_History = "tb_word_history";
        } else if (MainActivity.DICT_MODE == "Span_Eng") {
            tableName = "tb_vi_en";
            tableName_History = "tb_word_history_2";
        } else { // idioms_dict
            tableName = "tb_idioms";
            tableName_History = "tb_word_history_3";
        }
    }

    private void initUI() {
        db_spinner = findViewById(R.id.db_spinner);
        random_word_textview = findViewById(R.id.random_word_textview);
        random_imagebutton = findViewById(R.id.random_imagebutton);
        // Tapping the word and tapping the answer button both go to showAdmob, which opens the
        // lookup for currentWord.
        random_word_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdmob();

            }
        });
        // random word button
        random_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentWord = getRandomWord();
                random_word_textview.setText(currentWord);
                AnimationHelper.animateView(getBaseContext(), random_word_textview, Techniques.ZoomInUp, 1200, 0, 0L);

            }
        });
        // init spinner
        db_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the filter only reopens the cursor. The shown word stays until the next
                // draw.
                currentDbNo = position;
                Log.d(TAG, "currentDbNo: "+currentDbNo);
                initDb();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        db_language_spinner = findViewById(R.id.db_language_spinner);
        db_language_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the idioms dictionary and any position from 2 up is Span_Eng, so
                // the spinner order differs from the mode order in processDictMode.
                if (position == 0) {
                    MainActivity.DICT_MODE = "Eng_Span";
                } else if (position == 1) {
                    MainActivity.DICT_MODE = "idioms_dict";
                } else {
                    // set DICT_MODE
                    MainActivity.DICT_MODE = "Span_Eng";
                }

                // A language change reruns the whole chain (tables, then cursor, then a new word),
                // so the shown word comes from the new table.
                processDictMode();
                initDb();
                currentWord = getRandomWord();
                random_word_textview.setText(currentWord);
                AnimationHelper.animateView(getBaseContext(), random_word_textview, Techniques.ZoomInUp, 1200, 0, 0L);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        answer_imagebutton = findViewById(R.id.answer_imagebutton);
        answer_imagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdmob();
            }
        });
        TextView tv_question = findViewById(R.id.tv_question);
        AnimationHelper.animateView(this, tv_question, Techniques.BounceInUp, 1500, 0, 2000);

    }

    // initialize DB
    private void initDb() {
        // Closes the previous cursor and database before opening new ones, so a spinner change
        // does not leave them open.
        if (cursor != null) {
            cursor.close();
            db.close();
        }
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(getBaseContext());
        db = myDatabaseHelper.getReadableDatabase();

        switch (currentDbNo) {
            case 0:
            default:
                // Position 0, and any position outside 0 to 2, reads the whole table.
                cursor = db.rawQuery("SELECT * FROM " + tableName, null);
                break;
            case 1:
                // Favourites are rows whose FAVOURITE column equals yes in any letter case.
                cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE FAVOURITE = ? COLLATE NOCASE", new String[]{"yes"});
                break;
            case 2:
                // History joins the word table to its history table on LOOKUP_WORD_ID and lists
                // the newest history rows first. A word with two history rows appears twice. WORD
                // is selected by name so that getRandomWord can read it.
                cursor = db.rawQuery("SELECT WORD, MEANING, FAVOURITE, " + tableName_History + "._id FROM " + tableName + " INNER JOIN " + tableName_History + " on " + tableName + "._id = " + tableName_History + ".LOOKUP_WORD_ID ORDER BY " + tableName_History + "._id DESC", null);
                break;
        }
    }

    /**
     * Loads its own interstitial. Once it is closed, it opens the lookup for currentWord and loads
     * the next ad, so one is ready for the following show.
     */
    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                Intent intent;
                if (MainActivity.DICT_MODE == "Eng_Span") {
                    intent = new Intent(RandomWordActivity.this, LookUpActivity.class);
                } else if (MainActivity.DICT_MODE == "Span_Eng") {
                    intent = new Intent(RandomWordActivity.this, LookUpActivity.class);
                } else {
                    intent = new Intent(RandomWordActivity.this, LookUpActivity.class);
                }
                intent.putExtra("KEY_WORD", currentWord);
                startActivity(intent);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * With ads on, the lookup opens only from the close callback of the shared InterstitialUtils
     * instance; with ads off, it opens at once. Both paths send currentWord under KEY_WORD.
     */
    private void showAdmob() {
        if (MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent;
                    if (MainActivity.DICT_MODE == "Eng_Span") {
                        intent = new Intent(RandomWordActivity.this, LookUpActivity.class);
                    } else if (MainActivity.DICT_MODE == "Span_Eng") {
                        intent = new Intent(RandomWordActivity.this, LookUpActivity.class);
                    } else {
                        intent = new Intent(RandomWordActivity.this, LookUpActivity.class);
                    }
                    intent.putExtra("KEY_WORD", currentWord);
                    startActivity(intent);
                }
            });
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            Intent intent;
            if (MainActivity.DICT_MODE == "Eng_Span") {
                intent = new Intent(this, LookUpActivity.class);
            } else if (MainActivity.DICT_MODE == "Span_Eng") {
                intent = new Intent(this, LookUpActivity.class);
            } else {
                intent = new Intent(this, LookUpActivity.class);
            }
            intent.putExtra("KEY_WORD", currentWord);
            startActivity(intent);
        }
    }

    private String getRandomWord() {
        // nextInt(n) returns a value from 0 to n-1, so with 5 rows randomId is 0 to 4. An empty
        // cursor makes nextInt throw; the catch leaves randomId at -1, and the method returns the
        // empty string.
        Random random = new Random();

        int randomId = -1;
        if (cursor != null) {
            try {
                randomId = random.nextInt(cursor.getCount());
                Log.d(TAG, "randomId: " + randomId);
            } catch (Exception e) {

            }
        }

        String word = "";
        // The randomId check short-circuits before the cursor is touched, so a null cursor also
        // yields the empty string. WORD must be a column of each initDb query, or
        // getColumnIndexOrThrow throws.
        if (randomId >= 0 && cursor.moveToPosition(randomId)) {
            word = cursor.getString(cursor.getColumnIndexOrThrow("WORD"));
        }

        return word;
    }
}
