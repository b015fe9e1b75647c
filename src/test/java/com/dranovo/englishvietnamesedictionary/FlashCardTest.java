/*
 * Robolectric tests for the idiom and word-pair flash card screens: two tabs for cards to learn
 * and cards already known, each tab showing its count, cards that flip, and a known button that
 * moves a card between the tabs and stores the move in a Room database that a newly built activity
 * reads back. Native graphics mode gives text real layouts, which tab uses to check that labels
 * fit and touchWord uses to find a word's position. Before each test the database singletons are
 * dropped so no instance from an earlier test is reused. shownCards picks the RecyclerView of the
 * pager's current page, and flippedCardIsReusedFromItsFront checks that a recycled card view comes
 * back showing its front.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Intent;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.newfunction.idiom.IdiomActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.Idiom;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.IdiomDatabase;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.WordPairActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPairDatabase;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashCardTest {

    /**
     * Drops the Idiom and WordPair database singletons; the next getInstance opens a new instance.
     */
    @Before
    public void freshDatabases() {
        IdiomDatabase.destroyInstance();
        WordPairDatabase.destroyInstance();
    }

    /**
     * Returns the tab's text after checking that its label has a width and that its text layout is
     * no taller than the label, so the count is not cut off.
     */
    static String tab(android.app.Activity activity, int i) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(i);
        TextView label = GrammarTest.find(tab.view, TextView.class);
        assertTrue(label.getWidth() > 0 && label.getLayout().getHeight() <= label.getHeight());
        return tab.getText().toString();
    }

    static RecyclerView shownCards(android.app.Activity activity) {
        // Runs pending main-thread work first, so page changes and adapter updates from the
        // previous clicks have finished.
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // On page 0 the first pager child is read, otherwise the last one.
        RecyclerView list = GrammarTest.find(pager.getChildAt(pager.getCurrentItem() == 0 ? 0 : pager.getChildCount() - 1), RecyclerView.class);
        return GrammarTest.laidOut(list);
    }

    /**
     * Taps a word by its on-screen position: offset is the word's index + 1, so the tap falls
     * inside the word rather than at its left edge.
     */
    static void touchWord(TextView text, String word) {
        Layout layout = text.getLayout();
        int offset = text.getText().toString().indexOf(word) + 1;
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
        // The y coordinate is the top of the word's line plus the top padding plus 2 px, which
        // puts the point inside that line.
        float y = layout.getLineTop(layout.getLineForOffset(offset)) + text.getTotalPaddingTop() + 2;
        // Only ACTION_DOWN is sent, so the TextView must react to the down event alone.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Four idioms start in "Need to learn". Marking the first one known moves it to the second tab
     * and updates both counts, and a reopened activity still reads it as known from the database.
     */
    @Test
    public void idiomCardsFlipMoveToKnownAndStaySoAfterReopening() {
        IdiomActivity activity = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        assertEquals("Need to learn (4)", tab(activity, 0));
        assertEquals("Already known (0)", tab(activity, 1));
        RecyclerView cards = shownCards(activity);
        assertEquals(4, cards.getAdapter().getItemCount());
        View card = GrammarTest.row(cards, 0);
        assertEquals("break the ice", GrammarTest.text(card, R.id.tv_idiom_front));

        Button flip = card.findViewById(R.id.bt_flip);
        flip.performClick();
        assertEquals("Back", flip.getText().toString());
        TextView meaning = card.findViewById(R.id.tv_en_meaning);
        assertEquals("to make people feel more relaxed at the start of a meeting", meaning.getText().toString());
        // Touching "relaxed" in the flipped meaning must start LookUpActivity with that word as
        // its KEY_WORD extra.
        touchWord(meaning, "relaxed");
        Intent lookUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(LookUpActivity.class.getName(), lookUp.getComponent().getClassName());
        assertEquals("relaxed", lookUp.getStringExtra(LookUpActivity.KEY_WORD));

        card.findViewById(R.id.bt_known).performClick();
        assertEquals("Added to ALREADY KNOWN", ShadowToast.getTextOfLatestToast());
        assertEquals(3, cards.getAdapter().getItemCount());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView known = shownCards(activity);
        assertEquals(1, known.getAdapter().getItemCount());
        assertEquals("break the ice", GrammarTest.text(GrammarTest.row(known, 0), R.id.tv_idiom_front));
        assertEquals("Need to learn (3)", tab(activity, 0));
        assertEquals("Already known (1)", tab(activity, 1));

        IdiomActivity reopened = Robolectric.buildActivity(IdiomActivity.class).setup().get();
        assertEquals("Need to learn (3)", tab(reopened, 0));
        // Reads the stored status of the idiom with id "1", the first card that was marked known,
        // directly from the database.
        assertEquals(Idiom.KNOWN, IdiomDatabase.getInstance(reopened).idiomDao().getIdiom("1").status);
        // The tv_idiom label holds one of the four idioms, chosen at random, so the check only
        // asks for membership.
        String random = ((TextView) reopened.findViewById(R.id.tv_idiom)).getText().toString();
        assertTrue(Arrays.asList("break the ice", "a piece of cake", "hit the books", "under the weather").contains(random));
    }

    // Flips the first card, then scrolls a short list until the first card's view is bound to another card
    static void flippedCardIsReusedFromItsFront(RecyclerView cards) {
        // With no per-position view cache, a view that scrolls off goes straight to the recycled
        // pool and is rebound to another card, which is the case under test.
        cards.setItemViewCacheSize(0);
        // A 150 px tall list shows only a few cards, so a short scroll moves the first card's view
        // off screen.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 150);
        View first = cards.getChildAt(0);
        first.findViewById(R.id.bt_flip).performClick();
        // Lets the flip finish before scrolling.
        ShadowLooper.idleMainLooper();
        // Scrolls in 20 px steps, at most 100 of them, while the first view is still at position 0
        // or has no position; the loop ends once it is bound to a later card.
        for (int i = 0; i < 100 && cards.getChildAdapterPosition(first) <= 0; i++) {
            cards.scrollBy(0, 20);
        }
        assertTrue(cards.getChildAdapterPosition(first) > 0);
        // A rebound view must show its front: the button reads "Flip", the back is fully
        // transparent and the front fully opaque.
        assertEquals("Flip", ((Button) first.findViewById(R.id.bt_flip)).getText().toString());
        assertEquals(0f, first.findViewById(R.id.card_back).getAlpha(), 0f);
        assertEquals(1f, first.findViewById(R.id.card_front).getAlpha(), 0f);
    }

    /**
     * Runs the recycling check on both card screens, which share the flip behaviour.
     */
    @Test
    public void aFlippedCardsViewShowsTheFrontOfTheNextCard() {
        flippedCardIsReusedFromItsFront(shownCards(Robolectric.buildActivity(IdiomActivity.class).setup().get()));
        flippedCardIsReusedFromItsFront(shownCards(Robolectric.buildActivity(WordPairActivity.class).setup().get()));
    }

    /**
     * Three word pairs start in "Need to learn". Flipping the second card shows its meaning,
     * marking it known leaves two to learn and one known, and a reopened activity still counts two
     * to learn.
     */
    @Test
    public void wordPairCardsFlipAndMoveToKnown() {
        WordPairActivity activity = Robolectric.buildActivity(WordPairActivity.class).setup().get();
        assertEquals("Need to learn (3)", tab(activity, 0));
        // tv_word_1 shows one of the first words, chosen at random, so only membership is checked.
        String random = ((TextView) activity.findViewById(R.id.tv_word_1)).getText().toString();
        assertTrue(Arrays.asList("affect", "accept", "lose").contains(random));
        RecyclerView cards = shownCards(activity);
        View card = GrammarTest.row(cards, 1);
        assertEquals("except", GrammarTest.text(card, R.id.tv_word_2_front));
        card.findViewById(R.id.bt_flip).performClick();
        assertEquals("not including", GrammarTest.text(card, R.id.tv_meaning_2));
        card.findViewById(R.id.bt_known).performClick();
        assertEquals(2, cards.getAdapter().getItemCount());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(1, shownCards(activity).getAdapter().getItemCount());
        assertEquals("Already known (1)", tab(activity, 1));
        WordPairActivity reopened = Robolectric.buildActivity(WordPairActivity.class).setup().get();
        assertEquals("Need to learn (2)", tab(reopened, 0));
    }
}
