/*
 * Robolectric tests for the IELTS section: the hub cards on the home screen, reading and listening
 * passages, speaking, writing and tips items, and the floating dictionary with its coin count and
 * PRO bypass. The helpers walk from a list activity to a detail activity by clicking a row and
 * building the detail activity from the intent that was started. They reuse GrammarTest's layout,
 * click and intent helpers. The controllers are returned so that tests can recreate screens and
 * check that their content and fragments are restored. PRO is set in the "IN_APP_PURCHASE_PREF"
 * shared preferences before the item is opened, because the screen reads it as it starts.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.appcompat.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.customview.MyWebView;
import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.FloatDictFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ParagraphActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ReadingTestActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking.SpeakingItemActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking.SpeakingRVActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.NewsRSSActivity;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IeltsTest {

    /**
     * Returns only the HTML of the last loadDataWithBaseURL call. It throws NullPointerException
     * if the view never loaded data that way.
     */
    static String html(View webView) {
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void ieltsHubCardsOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes any activity started during setup off the queue, so each card click is read on its
        // own.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_ielts).performClick();
        ShadowLooper.idleMainLooper();
        // The IELTS button shows a fragment in main_container, and a height above zero shows that
        // the fragment was laid out.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container).getView().getHeight() > 0);
        // cards, screens and extras are parallel arrays. A null entry in extras means that no
        // extra is checked for that card.
        int[] cards = {R.id.cv_reading, R.id.cv_listening, R.id.cv_speaking, R.id.cv_writing_t1, R.id.cv_writing_t2,
                R.id.cv_tips, R.id.cv_ielts_vocab, R.id.cv_news_rss};
        Class<?>[] screens = {ReadingTestActivity.class, ReadingTestActivity.class, SpeakingRVActivity.class, SpeakingRVActivity.class,
                SpeakingRVActivity.class, SpeakingRVActivity.class, VocabActivity.class, NewsRSSActivity.class};
        String[] extras = {"Reading", "Listening", "SPEAKING", "WRITING Task 1", "WRITING Essay", "IELTS Tips", "ielts", null};
        for (int i = 0; i < cards.length; i++) {
            Intent intent = GrammarTest.clickAndGetStarted(home, home.findViewById(cards[i]));
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (extras[i] != null) {
                // Picks the key by index: 6 reads the vocabulary type, 0 and 1 read the test type,
                // and the rest read the skill type. Index 7 never gets here because its extra is
                // null.
                String extra = intent.getStringExtra(i == 6 ? VocabActivity.KEY_VOCAB_TYPE : i < 2 ? ReadingTestActivity.KEY_TEST_TYPE : SpeakingItemActivity.KEY_SKILL_TYPE);
                assertEquals(extras[i], extra);
            }
        }
        // Back leaves the IELTS fragment and shows the home entries again.
        home.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_entries).getVisibility());
    }

    static ParagraphActivity openPassage(String type) {
        return passage(type).get();
    }

    /**
     * Returns the controller rather than the activity, so that a test can recreate the passage.
     * Each test type is expected to list exactly one passage.
     */
    static ActivityController<ParagraphActivity> passage(String type) {
        Intent list = new Intent().putExtra(ReadingTestActivity.KEY_TEST_TYPE, type);
        ReadingTestActivity tests = Robolectric.buildActivity(ReadingTestActivity.class, list).setup().get();
        RecyclerView passages = GrammarTest.laidOut(tests.findViewById(R.id.rv_biling_news));
        assertEquals(1, passages.getAdapter().getItemCount());
        Intent intent = GrammarTest.clickAndGetStarted(tests, passages.getChildAt(0));
        return Robolectric.buildActivity(ParagraphActivity.class, intent).setup();
    }

    @Test
    public void readingPassageShowsAnswersSwitchesViewAndLooksUpASelectedWord() {
        ParagraphActivity passage = openPassage(ReadingTestActivity.READING);
        assertTrue(html(passage.findViewById(R.id.wv_paragraph)).contains("Tea was first drunk in China"));
        assertTrue(html(passage.findViewById(R.id.wv_question_1)).contains("Where was tea first drunk?"));
        // Showing answers reloads the paragraph with the answer word in bold red and fills the
        // first answer list with numbered answers.
        passage.findViewById(R.id.fab_show_answer).performClick();
        assertTrue(html(passage.findViewById(R.id.wv_paragraph)).contains("<b style=\"color:#C62828\">China</b>"));
        assertEquals(View.VISIBLE, passage.findViewById(R.id.wv_answer_list_1).getVisibility());
        assertTrue(((TextView) passage.findViewById(R.id.wv_answer_list_1)).getText().toString().contains("1. China"));
        SlidingUpPanelLayout panel = passage.findViewById(R.id.sliding_layout_para);
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel.getPanelState());
        // The answer panel starts HIDDEN. Changing the view collapses it into sight and shows the
        // second answer list.
        passage.findViewById(R.id.fab_change_view).performClick();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals(View.VISIBLE, passage.findViewById(R.id.wv_answer_list_2).getVisibility());

        passage.findViewById(R.id.fab_dict).performClick();
        // The dictionary button first asks through a dialog. Its btn_rate_app_agree button
        // confirms, which adds the floating dictionary.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_app_agree).performClick();
        ShadowLooper.idleMainLooper();
        SearchView search = passage.findViewById(R.id.sv_float_dict);
        com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ParagraphFragment fragment =
                (com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ParagraphFragment) passage.getSupportFragmentManager().findFragmentById(R.id.frame_paragraph);
        // Calls the fragment's page interface directly, as script in the passage page would with a
        // selected word. The word then appears as the query of the floating dictionary.
        fragment.new WebAppInterface().callback("Traders");
        ShadowLooper.idleMainLooper();
        assertEquals("Traders", search.getQuery().toString());
    }

    @Test
    public void aPassageWithItsFloatDictionaryIsReCreated() {
        ActivityController<ParagraphActivity> controller = passage(ReadingTestActivity.READING);
        controller.get().findViewById(R.id.fab_dict).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_app_agree).performClick();
        ShadowLooper.idleMainLooper();
        // The floating dictionary is open at recreation. The passage HTML must load again in the
        // new activity.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertTrue(html(controller.get().findViewById(R.id.wv_paragraph)).contains("Tea was first drunk in China"));
        // the dictionary and its pages went with the passage they belonged to
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void testAndItemListsAreReCreated() {
        ActivityController<ReadingTestActivity> tests = Robolectric.buildActivity(ReadingTestActivity.class,
                new Intent().putExtra(ReadingTestActivity.KEY_TEST_TYPE, ReadingTestActivity.READING)).setup();
        // Recreating each list activity must give the same row count: one reading passage, and as
        // many tips as before.
        tests.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, GrammarTest.laidOut(tests.get().findViewById(R.id.rv_biling_news)).getAdapter().getItemCount());
        ActivityController<SpeakingRVActivity> items = Robolectric.buildActivity(SpeakingRVActivity.class,
                new Intent().putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, SpeakingRVActivity.KEY_SKILL_TIPS)).setup();
        int count = GrammarTest.laidOut(items.get().findViewById(R.id.rv_biling_news)).getAdapter().getItemCount();
        items.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(count, GrammarTest.laidOut(items.get().findViewById(R.id.rv_biling_news)).getAdapter().getItemCount());
    }

    @Test
    public void listeningPassageLoadsItsAudio() {
        ParagraphActivity passage = openPassage(ReadingTestActivity.LISTENING);
        JcPlayerView player = passage.findViewById(R.id.jcplayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The listening passage shows the player and queues its audio from the path given for that
        // passage.
        assertEquals("ielts_test/audio/Booking a room.mp3", player.getCurrentAudio().getPath());
    }

    /**
     * First checks that the row click puts all seven extras into the intent. It then returns an
     * item built through a second, separate walk by item().
     */
    static SpeakingItemActivity openItem(String skill, int position) {
        Intent list = new Intent().putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, skill);
        SpeakingRVActivity items = Robolectric.buildActivity(SpeakingRVActivity.class, list).setup().get();
        RecyclerView rows = GrammarTest.laidOut(items.findViewById(R.id.rv_biling_news));
        Intent intent = GrammarTest.clickAndGetStarted(items, rows.getChildAt(position));
        for (String key : new String[]{SpeakingItemActivity.KEY_SKILL_TYPE, SpeakingItemActivity.KEY_ORDER, SpeakingItemActivity.KEY_QUESTION,
                SpeakingItemActivity.KEY_SHOULD_SAY, SpeakingItemActivity.KEY_ANSWER, SpeakingItemActivity.KEY_VOCAB, SpeakingItemActivity.KEY_IMAGE}) {
            assertNotNull(key, intent.getStringExtra(key));
        }
        return item(skill, position).get();
    }

    static ActivityController<SpeakingItemActivity> item(String skill, int position) {
        Intent list = new Intent().putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, skill);
        SpeakingRVActivity items = Robolectric.buildActivity(SpeakingRVActivity.class, list).setup().get();
        Intent intent = GrammarTest.clickAndGetStarted(items, GrammarTest.laidOut(items.findViewById(R.id.rv_biling_news)).getChildAt(position));
        return Robolectric.buildActivity(SpeakingItemActivity.class, intent).setup().visible();
    }

    @Test
    public void aReCreatedSpeakingItemShowsItAgainAndTheOldVoiceIsShutDown() {
        // The item's TextToSpeech is read through reflection before recreation, because the new
        // activity makes a new fragment with its own engine.
        ActivityController<SpeakingItemActivity> controller = item(SpeakingRVActivity.KEY_SKILL_SPEAKING, 1);
        Object tts = GrammarTest.field(controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_speaking_item), "textToSpeech");
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // The old engine must be shut down after recreation, while the new item shows the same
        // question.
        assertTrue(shadowOf((android.speech.tts.TextToSpeech) tts).isShutdown());
        assertEquals("Do you like reading?", html(controller.get().findViewById(R.id.wv_question)));
    }

    @Test
    public void speakingItemShowsItsPartsSpeaksAndLooksUp() {
        SpeakingItemActivity item = openItem(SpeakingRVActivity.KEY_SKILL_SPEAKING, 1);
        assertEquals("Do you like reading?", html(item.findViewById(R.id.wv_question)));
        assertTrue(html(item.findViewById(R.id.wv_answer)).contains("I read every evening"));
        assertEquals("Vocabularies:", ((TextView) item.findViewById(R.id.tv_header_vocab_comment)).getText().toString());
        // The speaker icon reads the question text aloud through the fragment's TextToSpeech.
        item.findViewById(R.id.iv_speaker_question).performClick();
        assertEquals("Do you like reading?", shadowOf(android.speech.tts.TextToSpeech.class.cast(
                GrammarTest.field(item.getSupportFragmentManager().findFragmentById(R.id.frame_speaking_item), "textToSpeech"))).getLastSpokenText());
        shadowOf(item).clickMenuItem(R.id.action_info);
        assertEquals(LookUpActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());

        ((MyWebView) item.findViewById(R.id.wv_answer)).new SelectionInterface().onSelect("evening");
        ShadowLooper.idleMainLooper();
        assertEquals("evening", ((SearchView) item.findViewById(R.id.sv_float_dict)).getQuery().toString());
        assertEquals("4", ((TextView) item.findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void tipsAndWritingItemsUseTheirOwnHeadersAndImage() {
        SpeakingItemActivity tip = openItem(SpeakingRVActivity.KEY_SKILL_TIPS, 0);
        assertEquals("How to:", ((TextView) tip.findViewById(R.id.tv_header_question)).getText().toString());
        assertEquals("Tip Content:", ((TextView) tip.findViewById(R.id.tv_header_answer)).getText().toString());
        assertEquals("Source:", ((TextView) tip.findViewById(R.id.tv_header_vocab_comment)).getText().toString());
        assertEquals("Plan your essay", html(tip.findViewById(R.id.wv_question)));
        SpeakingItemActivity task1 = openItem(SpeakingRVActivity.KEY_SKILL_WRITING_T1, 0);
        assertEquals("Comment:", ((TextView) task1.findViewById(R.id.tv_header_vocab_comment)).getText().toString());
        assertNotNull(((ImageView) task1.findViewById(R.id.iv_image)).getDrawable());
    }

    /**
     * The fab opens the floating dictionary in frame_dict_container. The result is null if no
     * fragment is there.
     */
    static FloatDictFragment floatDict(SpeakingItemActivity item) {
        item.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        return (FloatDictFragment) item.getSupportFragmentManager().findFragmentById(R.id.frame_dict_container);
    }

    @Test
    public void eachNewWordCostsACoinAndNoCoinLeftOffersVideoOrPRO() {
        SpeakingItemActivity item = openItem(SpeakingRVActivity.KEY_SKILL_SPEAKING, 0);
        FloatDictFragment dict = floatDict(item);
        TextView coins = item.findViewById(R.id.tv_coin);
        assertEquals("5", coins.getText().toString());
        // Worked count: the 5 coins cover apple, book, happy, run and water. The repeated "apple"
        // costs nothing, so the count reaches 0 with no dialog, and the last word is loaded into
        // the first online page.
        for (String word : new String[]{"apple", "apple", "book", "happy", "run", "water"}) {
            dict.sv_float_dict.setQuery(word, true);
        }
        assertEquals("0", coins.getText().toString());
        ViewPager pager = item.findViewById(R.id.view_pager);
        assertEquals("https://www.bing.com/translator/?from=en&to=en&text=water",
                shadowOf((WebView) pager.getChildAt(0).findViewById(R.id.wv_online_dict)).getLastLoadedUrl());
        // With no coins left, a new word opens a dialog instead of a lookup, and the count stays
        // 0.
        dict.sv_float_dict.setQuery("house", true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0", coins.getText().toString());
        // The positive button asks for a reward video. None is available here, so a toast explains
        // this and no coin is added.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("There is no Ad Video at this moment. Try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", coins.getText().toString());
        dict.sv_float_dict.setQuery("house", true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PROVersionActivity.class.getName(), shadowOf(item).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withPROTheFloatDictionaryCountsNoCoins() {
        RuntimeEnvironment.getApplication().getSharedPreferences("IN_APP_PURCHASE_PREF", Context.MODE_PRIVATE)
                .edit().putBoolean(InAppPurchasePref.SKU_PRO, true).commit();
        // The PRO flag is written before the item is opened, so the coin counter is hidden from
        // the start.
        SpeakingItemActivity item = openItem(SpeakingRVActivity.KEY_SKILL_SPEAKING, 0);
        FloatDictFragment dict = floatDict(item);
        assertEquals(View.GONE, item.findViewById(R.id.tv_coin).getVisibility());
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Seven different words is more than the 5 free coins, yet no new dialog appears, which
        // shows that PRO is not charged coins.
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "g"}) {
            dict.sv_float_dict.setQuery(word, true);
        }
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
