/*
 * Robolectric tests that drive the dictionary app through its screens. Each test starts the home
 * activity, captures the intent a button starts and builds LookUpActivity from it, then types or
 * submits words. It reads tab contents from the WebViews and checks the SQLite tables with direct
 * COUNT queries. Several helpers idle the main looper because lookups and lists update through
 * posted work. waitFor polls for work that finishes on background threads.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.myfragment.DictionaryFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabHubActivity;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode gives real text layout measurements, which the touch-position test needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DictionaryTest {

    @Before
    public void englishMode() {
        // DICT_MODE and settingModel are static, so a test that changes them, such as
        // click-and-see or the random word spinner, is reset to English mode before each test.
        MainActivity.DICT_MODE = MyConstant.DICT_MODE_1;
        MainActivity.settingModel.isClickAndSeeOn = false;
    }

    // Runs the main looper until the condition holds (AsyncTasks finish on their own threads)
    static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds with a 10 ms sleep each, about 5 seconds. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last idle so work posted in the final round is applied before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    static LookUpActivity startFromHome(int entry) {
        return lookUpFromHome(entry).get();
    }

    static ActivityController<LookUpActivity> lookUpFromHome(int entry) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards any activity the home screen started during setup, so the next call returns the
        // one started by the click.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(entry).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(LookUpActivity.class, intent).setup();
    }

    static void lookUp(LookUpActivity activity, String word) {
        // Passing true submits the query, which runs the lookup, unlike the typing-only calls with
        // false.
        activity.searchView.setQuery(word, true);
        ShadowLooper.idleMainLooper();
    }

    static String page(LookUpActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        // Selecting the page first makes sure its fragment exists. instantiateItem then returns
        // that fragment rather than a new one.
        pager.setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        View view = ((DictionaryFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
        WebView webView = view.findViewById(R.id.meaning_webview);
        // Online tabs have no meaning_webview, so their result is the URL last loaded into
        // wv_online_dict instead of HTML data.
        if (webView == null) return shadowOf((WebView) view.findViewById(R.id.wv_online_dict)).getLastLoadedUrl();
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    static SQLiteDatabase db() {
        // Opens a new helper on each call, on the same database file the app uses.
        return new MyDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static int count(String sql) {
        Cursor cursor = db().rawQuery(sql, null);
        cursor.moveToFirst();
        // Reads the first column of the first row, which is the single value of a COUNT(*) query.
        return cursor.getInt(0);
    }

    @Test
    public void englishWordShowsInEveryTabWithItsTableAndFormat() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "happy");
        assertEquals("happy", ((TextView) activity.findViewById(R.id.tv_current_word)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tab_layout_meaning);
        // The English dictionary has nine tabs. Positions 0 to 5 show stored HTML and 6 to 8 load
        // the three online dictionaries.
        assertEquals(9, tabs.getTabCount());
        assertEquals("English -> Korean", tabs.getTabAt(0).getText().toString());
        assertTrue(page(activity, 0).contains("<br><span>형용사 행복한</span><br>"));
        assertTrue(page(activity, 1).contains("<b>happy</b> smile"));
        assertTrue(page(activity, 1).contains("color: #9C0000;font-weight : bold;\">1</span>"));
        assertTrue(page(activity, 2).contains("feeling, showing or causing pleasure"));
        assertTrue(page(activity, 3).contains("glad, cheerful, content"));
        assertTrue(page(activity, 4).contains("color=\"#cc0000\""));
        assertTrue(page(activity, 5).contains("color: #005c9c"));
        assertEquals("https://www.oxfordlearnersdictionaries.com/definition/english/happy", page(activity, 6));
        assertEquals("https://dictionary.cambridge.org/dictionary/english/happy", page(activity, 7));
        assertEquals("https://www.collinsdictionary.com/dictionary/english/happy", page(activity, 8));
        // A single lookup leaves exactly one history row.
        assertEquals(1, count("SELECT COUNT(*) FROM tb_word_history"));
    }

    @Test
    public void unknownWordShowsTheUserManual() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "zzzz");
        // A word missing from every table shows the user manual on the first tab.
        assertEquals(MyConstant.USER_MANUAL, page(activity, 0));
    }

    @Test
    public void koreanWordIsLookedUpInTheReverseDictionary() {
        LookUpActivity activity = startFromHome(R.id.btn_reverse_dictionary);
        lookUp(activity, "사과");
        TabLayout tabs = activity.findViewById(R.id.tab_layout_meaning);
        assertEquals(2, tabs.getTabCount());
        assertEquals("To English", tabs.getTabAt(0).getText().toString());
        assertTrue(page(activity, 0).contains("apple; apology"));
        // The reverse dictionary writes to its own history table and leaves the English one
        // untouched.
        assertEquals(1, count("SELECT COUNT(*) FROM tb_word_history_2"));
        assertEquals(0, count("SELECT COUNT(*) FROM tb_word_history"));
    }

    @Test
    public void typingSuggestsWordsAndAnEmptyQueryShowsRecentWords() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "water");
        ListView list = activity.findViewById(R.id.search_suggest_lv);
        // Typing without submitting only fills the suggestion list.
        activity.searchView.setQuery("ap", false);
        // Suggestions load off the main thread, so the test polls until the list shows only apple.
        waitFor(() -> list.getVisibility() == View.VISIBLE && suggestions(list).equals("[apple]"));
        // The first suggestion cursor is kept so the test can check later that it was closed when
        // replaced.
        Cursor first = ((CursorAdapter) list.getAdapter()).getCursor();
        list.getAdapter().getView(0, null, list).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("apple", activity.currentWord);
        activity.searchView.setQuery("", false);
        // An empty query lists the looked-up words, with apple, the latest, first.
        waitFor(() -> list.getVisibility() == View.VISIBLE && suggestions(list).equals("[apple, water]"));
        // the list that was replaced gave back its cursor and database
        assertTrue(first.isClosed());
        assertFalse(((SQLiteCursor) first).getDatabase().isOpen());
    }

    static String suggestions(ListView list) {
        java.util.List<String> words = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            words.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv)).getText().toString());
        }
        return words.toString();
    }

    @Test
    public void starTogglesTheFavouriteAndTheListLooksItUp() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        // Typed with a capital letter. The favourites list and its lookup intent are expected to
        // hold the lowercase form.
        lookUp(activity, "Book");
        activity.findViewById(R.id.favourite_image).performClick();
        // The star's database write completes asynchronously, so the count is polled.
        waitFor(() -> count("SELECT COUNT(*) FROM tb_en_vi WHERE FAVOURITE = 'yes'") == 1);
        activity.findViewById(R.id.iv_favourite_open).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavouriteActivity.class.getName(), intent.getComponent().getClassName());
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class, intent).setup().get();
        ListView list = favourites.findViewById(R.id.lv_favourite);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("book", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals("book", shadowOf(favourites).getNextStartedActivity().getStringExtra(LookUpActivity.KEY_WORD));

        // A second tap on the star clears the favourite, bringing the count back to 0.
        activity.findViewById(R.id.favourite_image).performClick();
        waitFor(() -> count("SELECT COUNT(*) FROM tb_en_vi WHERE FAVOURITE = 'yes'") == 0);
        // the suggestion list still works after the star wrote to the database
        ListView suggestions = activity.findViewById(R.id.search_suggest_lv);
        activity.searchView.setQuery("bo", false);
        waitFor(() -> suggestions(suggestions).equals("[book]"));
    }

    @Test
    public void speakersSayTheWord() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "apple");
        // The UK speaker sets a GB locale and the US speaker a US locale, each speaking the
        // current word.
        activity.findViewById(R.id.pronun_uk_image).performClick();
        ShadowTextToSpeech tts = shadowOf(activity.textToSpeech);
        assertEquals("apple", tts.getLastSpokenText());
        assertEquals("GB", tts.getCurrentLanguage().getCountry());
        activity.findViewById(R.id.pronun_us_image).performClick();
        assertEquals("US", tts.getCurrentLanguage().getCountry());
    }

    @Test
    public void backAndForwardGoThroughTheLookedUpWords() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "apple");
        lookUp(activity, "book");
        lookUp(activity, "water");
        // After apple, book and water, previous moves to book and revert_fab to apple. ib_next and
        // previous_fab then step forward again, to book and then water.
        activity.findViewById(R.id.ib_previous).performClick();
        activity.findViewById(R.id.revert_fab).performClick();
        assertEquals("apple", activity.currentWord);
        activity.findViewById(R.id.ib_next).performClick();
        assertEquals("book", activity.currentWord);
        activity.findViewById(R.id.previous_fab).performClick();
        assertEquals("water", activity.currentWord);
    }

    @Test
    public void lookUpsGoOnPastTwoHundredWords() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        // 201 lookups plus apple make 202 history entries, more than 200. Back from apple still
        // reaches word200.
        for (int i = 0; i < 201; i++) {
            activity.searchWord("word" + i);
        }
        activity.searchWord("apple");
        assertEquals("apple", activity.currentWord);
        assertTrue(page(activity, 0).contains("사과"));
        activity.findViewById(R.id.ib_previous).performClick();
        assertEquals("word200", activity.currentWord);
        activity.findViewById(R.id.ib_next).performClick();
        // The first next returns to apple, and a second next at the newest word stays there.
        activity.findViewById(R.id.ib_next).performClick();
        assertEquals("apple", activity.currentWord);
    }

    @Test
    public void clickAndSeeLooksUpTheTouchedWord() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "book");
        activity.findViewById(R.id.click_and_see_image).performClick();
        assertTrue(MainActivity.settingModel.isClickAndSeeOn);
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.pager);
        View pane = ((DictionaryFragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        TextView text = pane.findViewById(R.id.meaning_textview);
        assertEquals(View.VISIBLE, text.getVisibility());
        String shown = text.getText().toString();
        Layout layout = text.getLayout();
        // the meaning starts with a line break: a touch there finds no word
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, text.getTotalPaddingLeft(), text.getTotalPaddingTop() + 2, 0));
        assertEquals("book", activity.currentWord);
        // Adding 1 puts the offset inside the word rather than on its first boundary. The y value
        // adds 2 px to land inside that line.
        int offset = shown.indexOf("예약하다") + 1;
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        float y = layout.getLineTop(layout.getLineForOffset(offset)) + text.getTotalPaddingTop() + 2;
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("예약하다", activity.currentWord);
    }

    @Test
    public void theWordIsMadeBoldOnlyInTheTextOfTheMeaning() {
        // The same row, with the word color, goes into three tables. The word appears inside
        // attribute values too, and the assertions check that only occurrences in the text are
        // wrapped in <b> while the stored markup is rewritten with the app's colours.
        ContentValues row = new ContentValues();
        row.put("WORD", "color");
        row.put("MEANING", "<x K=\"#005500\">a color</x>");
        db().insert("tb_en_en_oxford", null, row);
        row.put("MEANING", "<b style=\"color: #3366FF\">ADJ.</b> bright color");
        db().insert("tb_en_en_oxford_collocations", null, row);
        row.put("MEANING", "<font color=\"#209020\">n.</font> hue, color");
        db().insert("tb_en_the_oxford_thesaurus", null, row);
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "color");
        assertTrue(page(activity, 1).contains("<span style=\"color:#009999;"));
        assertTrue(page(activity, 1).contains("a <b>color</b></span>"));
        assertTrue(page(activity, 4).contains("<font color=\"#cc0000\">n.</font> hue, <b>color</b>"));
        assertTrue(page(activity, 5).contains("<b style=\"color: #005c9c\">ADJ.</b></br> bright <b>color</b>"));
    }

    @Test
    public void aReCreatedScreenLooksUpInTheTabsItShows() {
        ActivityController<LookUpActivity> controller = lookUpFromHome(R.id.btn_reverse_dictionary);
        // Re-creation must keep the reverse-dictionary tabs, so the next lookup still hits the
        // Korean tables and the glosbe online tab.
        controller.recreate();
        lookUp(controller.get(), "책");
        assertTrue(page(controller.get(), 0).contains("book"));
        assertTrue(page(controller.get(), 1).startsWith("https://glosbe.com/"));
        assertTrue(page(controller.get(), 1).endsWith("/en/책"));
    }

    @Test
    public void chosenLanguageIsSavedAndTheOnlineTabFollowsIt() {
        LookUpActivity activity = startFromHome(R.id.btn_reverse_dictionary);
        lookUp(activity, "책");
        activity.findViewById(R.id.ib_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView languages = dialog.findViewById(R.id.listview);
        // Picks the first language in the dialog. The choice is saved to DDICT_PREF, and the
        // online tab's label and URL follow it.
        languages.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("Korean - ko", RuntimeEnvironment.getApplication().getSharedPreferences("DDICT_PREF", Context.MODE_PRIVATE)
                .getString("SELECTED_LANGUAGE", ""));
        TabLayout tabs = activity.findViewById(R.id.tab_layout_meaning);
        assertEquals("Korean -> English Online", tabs.getTabAt(1).getText().toString());
        assertEquals("https://glosbe.com/ko/en/책", page(activity, 1));
    }

    @Test
    public void wordListBadgesShowAndOpenTheList() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        lookUp(activity, "happy");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_3000).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ielts).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_toefl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_toeic).getVisibility());
        activity.findViewById(R.id.tv_3000).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("3000", intent.getStringExtra(VocabActivity.KEY_VOCAB_TYPE));
        VocabActivity vocab = Robolectric.buildActivity(VocabActivity.class, intent).setup().get();
        RecyclerView list = vocab.findViewById(R.id.rv_biling_news);
        // Measuring and laying out gives the RecyclerView child views, so getChildAt(1) returns
        // the second row, book.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        assertEquals("book", shadowOf(vocab).getNextStartedActivity().getStringExtra(LookUpActivity.KEY_WORD));
    }

    @Test
    public void vocabularyHubOpensEachList() {
        VocabHubActivity hub = Robolectric.buildActivity(VocabHubActivity.class).setup().get();
        hub.findViewById(R.id.cv_toefl).performClick();
        assertEquals("toefl", shadowOf(hub).getNextStartedActivity().getStringExtra(VocabActivity.KEY_VOCAB_TYPE));
    }

    @Test
    public void vocabularyRowsNeedThreeColumns() {
        LookUpActivity activity = startFromHome(R.id.btn_dictionary);
        // The toefl list in the test data yields two rows, the second being abundant.
        assertEquals(2, activity.loadVocabData("toefl").size());
        assertEquals("abundant", activity.loadVocabData("toefl").get(1).word);
    }

    @Test
    public void randomWordGameShowsAWordAndLooksItUp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards the activity started during home setup, so the next intent is the one from the
        // random word button.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_random_word).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RandomWordActivity.class.getName(), intent.getComponent().getClassName());
        RandomWordActivity game = Robolectric.buildActivity(RandomWordActivity.class, intent).setup().get();
        game.findViewById(R.id.random_imagebutton).performClick();
        String word = ((TextView) game.findViewById(R.id.random_word_textview)).getText().toString();
        // The shown word must be one of the five words in the test data.
        assertTrue(java.util.Arrays.asList("apple", "book", "happy", "run", "water").contains(word));
        game.findViewById(R.id.answer_imagebutton).performClick();
        assertEquals(word, shadowOf(game).getNextStartedActivity().getStringExtra(LookUpActivity.KEY_WORD));
    }

    @Test
    public void randomWordGameDrawsFromTheChosenSource() {
        RandomWordActivity game = Robolectric.buildActivity(RandomWordActivity.class).setup().get();
        android.widget.Spinner source = game.findViewById(R.id.db_spinner);
        android.widget.Spinner dictionary = game.findViewById(R.id.db_language_spinner);
        // Choosing the second dictionary switches the static DICT_MODE to mode 3, after which the
        // game draws idioms.
        dictionary.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(MyConstant.DICT_MODE_3, MainActivity.DICT_MODE);
        game.findViewById(R.id.random_imagebutton).performClick();
        String idiom = ((TextView) game.findViewById(R.id.random_word_textview)).getText().toString();
        assertTrue(java.util.Arrays.asList("a piece of cake", "break the ice", "under the weather").contains(idiom));
        // With the second source selected, the word view shows no text after a draw.
        source.setSelection(1);
        ShadowLooper.idleMainLooper();
        game.findViewById(R.id.random_imagebutton).performClick();
        assertEquals("", ((TextView) game.findViewById(R.id.random_word_textview)).getText().toString());
    }
}
