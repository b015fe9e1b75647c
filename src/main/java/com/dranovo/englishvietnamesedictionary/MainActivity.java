/*
 * Home screen that sends each of nine buttons either to another activity or to a fragment shown
 * over the whole screen. onCreate connects the buttons to onClick and hides the entry list
 * whenever the fragment back stack is non-empty. It also counts app starts in SettingDdict so the
 * intro runs once. onClick sets the shared static DICT_MODE before opening LookUpActivity or
 * IdiomsDictActivity, so those screens read the mode just chosen. The static fields are
 * process-wide state that other screens read and write.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dranovo.englishvietnamesedictionary.model.SettingModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_hub.GrammarHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.EnglishHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.ielts_hub.IeltsTestFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.more_app.MoreAppFragment;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyCustomAppIntro;
import com.dranovo.englishvietnamesedictionary.utility.SettingDdict;

// The home screen: one entry for each top-level screen of the app.
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static boolean IS_SHOW_AD = true;
    /**
     * Keeps its last value across screens until a dictionary button assigns another; the
     * random-word, grammar, news and hub buttons leave it unchanged.
     */
    public static String DICT_MODE = MyConstant.DICT_MODE_1;
    public static SettingModel settingModel = new SettingModel(false);
    public static int ROW_COUNT = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btn_dictionary).setOnClickListener(this);
        findViewById(R.id.btn_reverse_dictionary).setOnClickListener(this);
        findViewById(R.id.btn_idioms_dictionary).setOnClickListener(this);
        findViewById(R.id.btn_random_word).setOnClickListener(this);
        findViewById(R.id.btn_grammar).setOnClickListener(this);
        findViewById(R.id.btn_news).setOnClickListener(this);
        findViewById(R.id.btn_ielts).setOnClickListener(this);
        findViewById(R.id.btn_english_hub).setOnClickListener(this);
        findViewById(R.id.btn_more_app).setOnClickListener(this);
        // The IELTS hub and More apps take the whole screen; Back brings the entries again
        getSupportFragmentManager().addOnBackStackChangedListener(() -> findViewById(R.id.home_entries).setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));

        // The intro slides show on the first start only
        SettingDdict settingDdict = new SettingDdict(this);
        // A count of 0 means no start has been recorded, so the intro opens over the home screen.
        // The count is written back plus one on every onCreate, so 0 becomes 1 and the intro does
        // not show again. onCreate also runs when the activity is recreated, so the stored count
        // rises then too.
        int openCount = settingDdict.getOpenAppCountFromSharedPref();
        if (openCount == 0) {
            startActivity(new Intent(this, MyCustomAppIntro.class));
        }
        settingDdict.putOpenCountToSharedPref(openCount + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dictionary:
                // Each dictionary button assigns its mode before startActivity, so the opened
                // screen starts with the matching mode.
                DICT_MODE = MyConstant.DICT_MODE_1;
                startActivity(new Intent(this, LookUpActivity.class));
                break;
            case R.id.btn_reverse_dictionary:
                DICT_MODE = MyConstant.DICT_MODE_2;
                startActivity(new Intent(this, LookUpActivity.class));
                break;
            case R.id.btn_idioms_dictionary:
                DICT_MODE = MyConstant.DICT_MODE_3;
                startActivity(new Intent(this, IdiomsDictActivity.class));
                break;
            case R.id.btn_random_word:
                startActivity(new Intent(this, RandomWordActivity.class));
                break;
            case R.id.btn_grammar:
                startActivity(new Intent(this, GrammarHubActivity.class));
                break;
            case R.id.btn_news:
                startActivity(new Intent(this, com.dranovo.news.southafrica.ui.MainActivity.class));
                break;
            case R.id.btn_ielts:
                // replace swaps out whatever main_container holds, and addToBackStack(null) lets
                // Back undo it. That drops the back stack count to 0, and the listener above shows
                // the entries again.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, new IeltsTestFragment())
                        .addToBackStack(null).commit();
                break;
            case R.id.btn_english_hub:
                startActivity(new Intent(this, EnglishHubActivity.class));
                break;
            case R.id.btn_more_app:
                // Same pattern as the IELTS hub, so the two fragments cannot stack on top of each
                // other in the container.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_container, new MoreAppFragment())
                        .addToBackStack(null).commit();
                break;
        }
    }
}
