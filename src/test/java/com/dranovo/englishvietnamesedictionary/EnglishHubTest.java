/*
 * Robolectric tests for the English hub card list and the screens it leads to: bilingual articles,
 * the sentence-structure picker and the IELTS writing vocabulary panels. openHub builds
 * MainActivity, clicks its hub button and builds EnglishHubActivity from the intent that click
 * started. card and openButton scroll and lay out the hub list so a given card's view exists
 * before it is read or clicked. buy writes purchase flags into the application's
 * SharedPreferences, which last for the rest of a test, so a purchase only shows in a hub opened
 * after it. Results are checked through the shadows of started intents, toasts, dialogs, WebViews
 * and TextToSpeech.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.customview.MyWebView;
import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.EnglishHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.GrammarActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news.ArticleActivity2;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news.BilingHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news.BilingNewsActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.english_structure.EnglishStructureActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.ielts_writing_vocab.IELTSWritingVocabActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.WebViewActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.IdiomActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.NewsRSSActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.WordPairActivity;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnglishHubTest {

    /**
     * Marks a SKU as bought by storing true under its own name; commit() writes before it returns,
     * so a hub built on the next line reads the flag.
     */
    static void buy(String sku) {
        RuntimeEnvironment.getApplication().getSharedPreferences("IN_APP_PURCHASE_PREF", Context.MODE_PRIVATE)
                .edit().putBoolean(sku, true).commit();
    }

    /**
     * Goes through the real home screen rather than building the hub directly, so the hub receives
     * whatever intent its home button builds.
     */
    static EnglishHubActivity openHub() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discards whatever MainActivity started while setting up, so it cannot be taken for the
        // intent the hub button starts.
        shadowOf(home).getNextStartedActivity();
        Intent intent = GrammarTest.clickAndGetStarted(home, home.findViewById(R.id.btn_english_hub));
        return Robolectric.buildActivity(EnglishHubActivity.class, intent).setup().get();
    }

    // Shows the card at position in a short list, so that rows are recycled on the way
    static View card(EnglishHubActivity hub, int position) {
        RecyclerView list = hub.findViewById(R.id.recycler_english_hub);
        list.scrollToPosition(position);
        // Exact 480x500 specs keep the list short, so only a few rows are bound at once and
        // scrolling to a far position rebinds rows used by earlier cards.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 500);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // scroll, measure and layout above must come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The card's info button; its text reads "Open" on an open card and "locked" on a locked one,
     * as the lock test checks.
     */
    static Button openButton(EnglishHubActivity hub, int position) {
        return card(hub, position).findViewById(R.id.imgBtn_item_english_hub_info);
    }

    /**
     * Each of the 10 cards' buttons must start the activity listed at its position, and the
     * floating button must start the PRO screen.
     */
    @Test
    public void hubCardsOpenTheirScreens() {
        EnglishHubActivity hub = openHub();
        RecyclerView list = hub.findViewById(R.id.recycler_english_hub);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Grammar", GrammarTest.text(card(hub, 6), R.id.tv_item_english_hub_name));
        Class<?>[] screens = {LearningSourceActivity.class, NewsRSSActivity.class, IdiomActivity.class, null, null,
                WordPairActivity.class, GrammarActivity.class, BilingHubActivity.class, VocabHubActivity.class, IELTSWritingVocabActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Positions 3 and 4 are locked cards and start nothing here; the lock test covers
            // them.
            if (screens[i] == null) continue;
            Intent intent = GrammarTest.clickAndGetStarted(hub, openButton(hub, i));
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
        Intent pro = GrammarTest.clickAndGetStarted(hub, hub.findViewById(R.id.fab_english_hub));
        assertEquals(PROVersionActivity.class.getName(), pro.getComponent().getClassName());
    }

    /**
     * After a recreate the hub must still hold a single app fragment, not a second one added on
     * top of the restored one, and its list must still show the cards.
     */
    @Test
    public void aReCreatedHubShowsOneListOfCards() {
        ActivityController<EnglishHubActivity> controller = Robolectric.buildActivity(EnglishHubActivity.class).setup();
        controller.recreate();
        // Runs the fragment work posted by recreation before counting; the filter then keeps only
        // fragments from the app's own package, so fragments added by libraries do not change the
        // expected count of one.
        ShadowLooper.idleMainLooper();
        // the activity holds the hub's container alone: the list lives inside it
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getClass().getName().startsWith("com.dranovo")).count());
        assertEquals("Grammar", GrammarTest.text(card(controller.get(), 6), R.id.tv_item_english_hub_name));
    }

    @Test
    public void aCardOpensToItsDetail() {
        EnglishHubActivity hub = openHub();
        View grammar = card(hub, 6);
        ExpansionLayout detail = grammar.findViewById(R.id.expansionLayout);
        assertFalse(detail.isExpanded());
        ((View) grammar.findViewById(R.id.tv_more_info).getParent()).performClick();
        assertTrue(detail.isExpanded());
        // The expanded detail's WebView must be loaded with HTML that contains a font-size: 18px
        // rule.
        assertTrue(shadowOf((WebView) grammar.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("font-size: 18px"));
        Intent pro = GrammarTest.clickAndGetStarted(hub, grammar.findViewById(R.id.btn_goto_inapp_purchase));
        assertEquals(PROVersionActivity.class.getName(), pro.getComponent().getClassName());
    }

    /**
     * Checks the lock labels, that a locked card refuses to open, and that each purchase unlocks
     * only its own card.
     */
    @Test
    public void lockedCardsStayLockedUntilBoughtAndOpenCardsNeverLookLocked() {
        EnglishHubActivity hub = openHub();
        // Two full passes: card() recycles rows while scrolling, so on the second pass a row that
        // showed a locked card is rebound to an open one and must no longer read "locked".
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 10; i++) {
                boolean locked = i == 3 || i == 4;
                assertEquals("card " + i, locked ? "locked" : "Open", openButton(hub, i).getText().toString());
            }
        }
        // A tap on a locked card shows a toast and starts no activity.
        openButton(hub, 3).performClick();
        assertEquals("This content is locked. Please make an in-app purchase!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(hub).getNextStartedActivity());

        // The affix SKU unlocks card 3 only; a new hub is opened so the new flag is read, and card
        // 4 still reads "locked".
        buy("ddict_en_kr_affix");
        EnglishHubActivity bought = openHub();
        Intent affix = GrammarTest.clickAndGetStarted(bought, openButton(bought, 3));
        assertEquals(WebViewActivity.class.getName(), affix.getComponent().getClassName());
        // The affix card opens WebViewActivity with HTML that begins with the prefixes heading.
        assertTrue(GrammarTest.shownHtml(affix).startsWith("<h2>Prefixes, suffixes and roots</h2>"));
        assertEquals("locked", openButton(bought, 4).getText().toString());

        // The PRO SKU unlocks card 4 as well, which then opens EnglishStructureActivity.
        buy(InAppPurchasePrefKeys.PRO);
        EnglishHubActivity pro = openHub();
        Intent structure = GrammarTest.clickAndGetStarted(pro, openButton(pro, 4));
        assertEquals(EnglishStructureActivity.class.getName(), structure.getComponent().getClassName());
    }

    /**
     * Gives the test the same PRO SKU key the app's purchase preferences use, so buy writes the
     * flag under the key the app looks for.
     */
    static class InAppPurchasePrefKeys {
        static final String PRO = com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref.SKU_PRO;
    }

    @Test
    public void sentenceStructuresShowTheCentredCard() {
        // visible() attaches the window so the picker's children get real widths, which the scroll
        // below measures.
        EnglishStructureActivity activity = Robolectric.buildActivity(EnglishStructureActivity.class).setup().visible().get();
        assertEquals("It is + adj + to do something", ((TextView) activity.findViewById(R.id.tv_structure)).getText().toString());
        assertEquals("It is important to sleep well.", ((TextView) activity.findViewById(R.id.tv_eg1)).getText().toString());
        DiscreteScrollView picker = activity.findViewById(R.id.item_picker);
        // Scrolls by exactly one item's decorated width, so the second structure becomes the
        // centred card.
        picker.smoothScrollBy(picker.getLayoutManager().getDecoratedMeasuredWidth(picker.getChildAt(0)), 0);
        // Advances the main looper clock by 3 seconds so the smooth scroll and the settling after
        // it finish before the labels are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The labels must now show the second structure and its example instead of the first.
        assertEquals("Too + adj + to do something", ((TextView) activity.findViewById(R.id.tv_structure)).getText().toString());
        assertEquals("He is too tired to walk.", ((TextView) activity.findViewById(R.id.tv_eg1)).getText().toString());
    }

    /**
     * Finds the RecyclerView with the given id and passes it through GrammarTest.laidOut so its
     * children can be read.
     */
    static RecyclerView list(android.app.Activity activity, int id) {
        return GrammarTest.laidOut(activity.findViewById(id));
    }

    /**
     * Follows the hub's first type (NEWS) to its article list and then to an article.
     */
    @Test
    public void bilingualArticlesPairEachParagraphWithItsTranslation() {
        BilingHubActivity hub = Robolectric.buildActivity(BilingHubActivity.class).setup().get();
        // The hub offers three article types, and the first type's row starts BilingNewsActivity
        // with "NEWS" as its type extra.
        RecyclerView types = list(hub, R.id.rv_biling_hub);
        assertEquals(3, types.getAdapter().getItemCount());
        Intent news = GrammarTest.clickAndGetStarted(hub, types.getChildAt(0));
        assertEquals("NEWS", news.getStringExtra(BilingNewsActivity.KEY_BILING_TYPE));
        BilingNewsActivity articles = Robolectric.buildActivity(BilingNewsActivity.class, news).setup().get();
        Intent open = GrammarTest.clickAndGetStarted(articles, list(articles, R.id.rv_biling_news).getChildAt(0));
        assertEquals(ArticleActivity2.class.getName(), open.getComponent().getClassName());
        // Built visible so the paragraph rows are laid out; the controller is kept to drive the
        // teardown later.
        ActivityController<ArticleActivity2> controller = Robolectric.buildActivity(ArticleActivity2.class, open).setup().visible();
        ArticleActivity2 article = controller.get();
        RecyclerView paragraphs = list(article, R.id.recyclerView);
        // Three rows for this article: row 0 carries the headline and row 1 is the first
        // paragraph, with the English and the Vietnamese text in separate WebViews.
        assertEquals(3, paragraphs.getAdapter().getItemCount());
        View second = paragraphs.getChildAt(1);
        assertEquals("The city opened a new park on Monday.", shadowOf((WebView) second.findViewById(R.id.tv_para_en)).getLastLoadDataWithBaseURL().data);
        assertEquals("Thành phố đã mở một công viên mới vào thứ Hai.", shadowOf((WebView) second.findViewById(R.id.tv_para_vi)).getLastLoadDataWithBaseURL().data);
        assertTrue(shadowOf((WebView) paragraphs.getChildAt(0).findViewById(R.id.tv_para_en)).getLastLoadDataWithBaseURL().data.contains("City opens new park"));
        // The row's speaker speaks its English text through the TextToSpeech held in
        // ArticleFragment's static field.
        second.findViewById(R.id.iv_speaker).performClick();
        assertEquals("The city opened a new park on Monday.", shadowOf(com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news.ArticleFragment.textToSpeech).getLastSpokenText());
        ((MyWebView) second.findViewById(R.id.tv_para_en)).new SelectionInterface().onSelect("park");
        // Lets the posted work from the word selection run, so the floating dictionary search box
        // holds the selected word.
        ShadowLooper.idleMainLooper();
        assertEquals("park", ((androidx.appcompat.widget.SearchView) article.findViewById(R.id.sv_float_dict)).getQuery().toString());
        // The engine is stored in a local before teardown, so the shutdown check looks at the
        // engine that spoke, whatever the static field holds afterwards.
        android.speech.tts.TextToSpeech voice = com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news.ArticleFragment.textToSpeech;
        controller.pause().stop().destroy();
        assertTrue(shadowOf(voice).isShutdown());

        // Uneven content: three English lines against two Vietnamese lines.
        Intent uneven = new Intent().putExtra(ArticleActivity2.KEY_TITLE_EN, "T").putExtra(ArticleActivity2.KEY_TITLE_VI, "T")
                .putExtra(ArticleActivity2.KEY_CONTENT_EN, "one\ntwo\nthree").putExtra(ArticleActivity2.KEY_CONTENT_VI, "một\nhai");
        ArticleActivity2 short_ = Robolectric.buildActivity(ArticleActivity2.class, uneven).setup().get();
        RecyclerView rows = list(short_, R.id.recyclerView);
        // Row count follows the longer side plus the heading row: max(3, 2) + 1 = 4, and the
        // Vietnamese half of the last row is loaded with an empty string.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("", shadowOf((WebView) rows.getChildAt(3).findViewById(R.id.tv_para_vi)).getLastLoadDataWithBaseURL().data);
    }

    /**
     * In the STORY list of five, the fourth row (index 3) carries the PRO chip and asks for PRO,
     * while the third row (index 2) still opens its story.
     */
    @Test
    public void storiesAndEssaysAfterTheThirdAskForPRO() {
        Intent stories = new Intent().putExtra(BilingNewsActivity.KEY_BILING_TYPE, "STORY");
        BilingNewsActivity activity = Robolectric.buildActivity(BilingNewsActivity.class, stories).setup().get();
        RecyclerView rows = list(activity, R.id.rv_biling_news);
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.chip_pro_only).getVisibility());
        rows.getChildAt(3).performClick();
        // The locked row opens an AlertDialog instead of an article, and its positive button leads
        // to the PRO screen once the looper has run.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PROVersionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Intent third = GrammarTest.clickAndGetStarted(activity, rows.getChildAt(2));
        assertEquals("Story 3", third.getStringExtra(ArticleActivity2.KEY_TITLE_EN));
    }

    /**
     * Tapping a panel header expands that panel and collapses any other panel that is open.
     */
    @Test
    public void writingVocabularyPanelsOpenOneAtATime() {
        IELTSWritingVocabActivity activity = Robolectric.buildActivity(IELTSWritingVocabActivity.class).setup().get();
        RecyclerView panels = list(activity, R.id.rv_writing_vocab);
        assertEquals(2, panels.getAdapter().getItemCount());
        View task1 = panels.getChildAt(0), task2 = panels.getChildAt(1);
        assertEquals("Task 1", GrammarTest.text(task1, R.id.tv_task));
        ((View) task1.findViewById(R.id.tv_task).getParent().getParent()).performClick();
        assertTrue(((ExpansionLayout) task1.findViewById(R.id.expansionLayout)).isExpanded());
        assertTrue(shadowOf((WebView) task1.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data.contains("rose steadily"));
        ((View) task2.findViewById(R.id.tv_task).getParent().getParent()).performClick();
        assertTrue(((ExpansionLayout) task2.findViewById(R.id.expansionLayout)).isExpanded());
        // Opening Task 2 must have collapsed Task 1.
        assertFalse(((ExpansionLayout) task1.findViewById(R.id.expansionLayout)).isExpanded());
    }
}
