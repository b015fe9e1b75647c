/*
 * Robolectric tests that drive the grammar screens through real clicks: the hub tiles, the
 * expandable lesson tree, the irregular verb list, scored grammar tests with PRO gating, grouped
 * common mistakes and tips. Each test builds an activity, clicks a view, idles the main looper,
 * then reads the intent that the click started. Lesson pages are checked by building a
 * WebViewActivity from that intent and reading the HTML it loaded. The static helpers are shared
 * with IeltsTest. PRO state is set by writing the flag into the "IN_APP_PURCHASE_PREF" shared
 * preferences before the screen reads it.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_hub.GrammarHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test.TopicsActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.MistakeActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips.GrammarTipsActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb.VerbActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.GrammarActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.WebViewActivity;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GrammarTest {

    /**
     * Robolectric does not lay out a RecyclerView on its own, so no rows exist until it is
     * measured and laid out. The fixed 480 by 4000 exact size makes enough rows bind for
     * getChildAt and row() to reach the positions the tests use. A view that is not itself a
     * RecyclerView is searched with find(); if no list is found, the measure call throws
     * NullPointerException.
     */
    static RecyclerView laidOut(View view) {
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : find(view, RecyclerView.class);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /**
     * Depth-first search in pre-order that checks the view itself before its children. It returns
     * the first match in child order, or null when no view in the tree is an instance of the type.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads a private field by name through reflection. getDeclaredField looks only at the runtime
     * class, not its superclasses. Any reflection failure is rethrown unchecked so that the test
     * fails.
     */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no view with that id.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The click may post its work, so the looper is idled before the recorded intent is read.
     * getNextStartedActivity removes one intent from the shadow's queue and returns null if
     * nothing was started.
     */
    static Intent clickAndGetStarted(Activity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only the last loadDataWithBaseURL call is visible, so any earlier HTML the page loaded is
     * not checked.
     */
    static String shownHtml(Intent webViewIntent) {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, webViewIntent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void grammarHubTilesOpenTheirScreens() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes any activity that setup started off the queue, so the next read returns the one
        // started by the grammar button.
        shadowOf(home).getNextStartedActivity();
        Intent intent = clickAndGetStarted(home, home.findViewById(R.id.btn_grammar));
        GrammarHubActivity hub = Robolectric.buildActivity(GrammarHubActivity.class, intent).setup().get();
        // tiles and screens are parallel arrays: tiles[i] must start screens[i], so the two must
        // keep the same order and length.
        int[] tiles = {R.id.cv_learn_grammar, R.id.cv_grammar_irregular_verb, R.id.cv_grammar_summary,
                R.id.cv_grammar_test, R.id.cv_grammar_mistakes, R.id.cv_grammar_tips};
        Class<?>[] screens = {GrammarActivity.class, VerbActivity.class, WebViewActivity.class,
                TopicsActivity.class, MistakeActivity.class, GrammarTipsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            Intent started = clickAndGetStarted(hub, hub.findViewById(tiles[i]));
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Index 2 is the summary tile, the one tile that opens a WebViewActivity, so its page
            // content is checked as well.
            if (i == 2) assertTrue(shownHtml(started).contains("Present Continuous"));
        }
    }

    @Test
    public void learnGrammarTreeOpensTopicsAndShowsALesson() {
        GrammarActivity activity = Robolectric.buildActivity(GrammarActivity.class).setup().get();
        RecyclerView tree = laidOut(activity.findViewById(R.id.frame_grammar_activity));
        // The tree starts with two collapsed rows, and row 1 is "Articles".
        assertEquals(2, tree.getAdapter().getItemCount());
        assertEquals("Articles", text(tree.getChildAt(1), R.id.tv_name));
        // Expanding "Articles" adds its two children, giving 4 rows. Row 3 is its last child,
        // "The".
        row(tree, 1).performClick();
        // Row views for the new positions exist only after another layout pass, so laidOut runs
        // again after every click.
        tree = laidOut(tree);
        assertEquals(4, tree.getAdapter().getItemCount());
        assertEquals("The", text(row(tree, 3), R.id.tv_name));
        // Expanding row 0 inserts two rows above "Articles", so the count becomes 6 and "Articles"
        // moves to position 3.
        row(tree, 0).performClick();
        tree = laidOut(tree);
        assertEquals(6, tree.getAdapter().getItemCount());
        // Clicking position 3 collapses "Articles" again, giving 4 rows. The next click reopens
        // it, so position 4 is its first child, a lesson.
        row(tree, 3).performClick();
        tree = laidOut(tree);
        assertEquals(4, tree.getAdapter().getItemCount());
        assertEquals("Articles", text(row(tree, 3), R.id.tv_name));
        row(tree, 3).performClick();
        tree = laidOut(tree);
        Intent lesson = clickAndGetStarted(activity, row(tree, 4));
        assertTrue(shownHtml(lesson).contains("Use <b>an</b> before a vowel sound"));
        // the tree opened again numbers its first rows again
        tree = laidOut(Robolectric.buildActivity(GrammarActivity.class).setup().get().findViewById(R.id.frame_grammar_activity));
        assertNotNull(((TextView) row(tree, 1).findViewById(R.id.tv_name)).getCompoundDrawables()[0]);
    }

    /**
     * Looks a row up by adapter position rather than by child index. This throws
     * NullPointerException if that position has not been laid out.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
    @Test
    public void irregularVerbListLooksAVerbUp() {
        VerbActivity activity = Robolectric.buildActivity(VerbActivity.class).setup().get();
        RecyclerView list = laidOut(activity.findViewById(R.id.frame_irregular_verb));
        // The list holds 5 verbs. Row 2 shows "written" as its past participle, and clicking that
        // row opens LookUpActivity with the base form "write" as the word.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("written", text(list.getChildAt(2), R.id.tv_verb_past_participle));
        Intent intent = clickAndGetStarted(activity, list.getChildAt(2));
        assertEquals(LookUpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("write", intent.getStringExtra(LookUpActivity.KEY_WORD));
    }

    static RecyclerView topicList(TopicsActivity activity) {
        return laidOut(activity.findViewById(R.id.rv_grammar_test));
    }

    @Test
    public void grammarTestIsAnsweredCheckedScoredAndTheScoreShowsInTheList() {
        TopicsActivity activity = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        // The exercises card fills the topic list. Idling runs the posted work before the list is
        // looked up.
        activity.findViewById(R.id.cv_grammar_exercises).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView topics = topicList(activity);
        // There are 11 exercise topics, and a topic that has never been scored shows "not test" in
        // place of a score.
        assertEquals(11, topics.getAdapter().getItemCount());
        assertEquals("Exercises 1", text(topics.getChildAt(0), R.id.tv_topic_name));
        assertEquals("not test", text(topics.getChildAt(0), R.id.tv_topic_order));
        topics.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // question 1: "She usually ___ every week." with "goes" as choice 2
        assertEquals("1/50", ((TextView) activity.findViewById(R.id.tv_question_info)).getText().toString());
        // Choice 2 is the right answer. Checking it reveals the correct number and an explanation,
        // because this question's explanation is not kept for PRO.
        activity.findViewById(R.id.ll_choice_2).performClick();
        activity.findViewById(R.id.btn_check).performClick();
        assertEquals("Correct answer: 2", ((TextView) activity.findViewById(R.id.tv_answer)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_explain)).getText().toString().contains("takes -s: goes"));
        // question 2 answered wrongly
        activity.findViewById(R.id.ib_next).performClick();
        activity.findViewById(R.id.ll_choice_1).performClick();
        // question 4: the explanation is for PRO
        activity.findViewById(R.id.ib_next).performClick();
        // The second press moves from question 3 on to question 4, which leaves question 3
        // unanswered.
        activity.findViewById(R.id.ib_next).performClick();
        // Question 4 is checked without choosing an answer. Without PRO, its explanation is
        // replaced by the upgrade message.
        activity.findViewById(R.id.btn_check).performClick();
        assertEquals("Please upgrade to PRO version to show explanation", ((TextView) activity.findViewById(R.id.tv_explain)).getText().toString());

        // Submitting asks for confirmation in an AlertDialog, and the positive button confirms.
        activity.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Worked score: questions 1 and 2 were answered, so completed is 2, with 1 right and 1
        // wrong. Question 4 was only checked, so it does not count. The final result is the 1
        // right answer out of 50.
        assertEquals("1/50", ((TextView) activity.findViewById(R.id.tv_result_final)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_completed)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_wrong)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_comment)).getText().toString().startsWith("Keep going"));

        // Two back-stack pops return from the result page and the question page to the topic list.
        // The first topic now shows "1/50" in place of "not test", which shows the score is kept.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        ShadowLooper.idleMainLooper();
        topics = topicList(activity);
        assertEquals("1/50", text(topics.getChildAt(0), R.id.tv_topic_order));
    }

    @Test
    public void aTestAndItsResultStayWhenTheScreenIsReCreated() {
        ActivityController<TopicsActivity> controller = Robolectric.buildActivity(TopicsActivity.class).setup();
        controller.get().findViewById(R.id.cv_grammar_exercises).performClick();
        ShadowLooper.idleMainLooper();
        topicList(controller.get()).getChildAt(1).performClick(); // the second topic: the first one's score stays untested
        ShadowLooper.idleMainLooper();
        // A choice is made on question 1 before recreation. After recreation the same question is
        // still shown, and completed is "1", which shows the choice survived.
        controller.get().findViewById(R.id.ll_choice_2).performClick();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        TopicsActivity activity = controller.get();
        assertEquals("1/50", ((TextView) activity.findViewById(R.id.tv_question_info)).getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_completed)).getText().toString());
        // The result text is read before a second recreation and must come back unchanged.
        String result = ((TextView) activity.findViewById(R.id.tv_result_final)).getText().toString();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(result, ((TextView) controller.get().findViewById(R.id.tv_result_final)).getText().toString());
    }

    @Test
    public void topicsFromTheEleventhAskForPROAndTestsReadTheirOwnFile() {
        TopicsActivity activity = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        activity.findViewById(R.id.cv_grammar_exercises).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView topics = topicList(activity);
        // Positions 0 to 9 are free. The eleventh topic, at position 10, shows the PRO badge.
        assertEquals(View.GONE, topics.getChildAt(9).findViewById(R.id.tv_pro_version).getVisibility());
        assertEquals(View.VISIBLE, topics.getChildAt(10).findViewById(R.id.tv_pro_version).getVisibility());
        // Without PRO, clicking that topic opens a dialog instead of the test, and its positive
        // button starts PROVersionActivity.
        topics.getChildAt(10).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PROVersionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // commit() writes the PRO flag synchronously, so the next click already sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("IN_APP_PURCHASE_PREF", Context.MODE_PRIVATE)
                .edit().putBoolean(InAppPurchasePref.SKU_PRO, true).commit();
        Dialog before = ShadowDialog.getLatestDialog();
        // With PRO, the click opens question 1 of the topic and shows no new dialog, because the
        // latest dialog is still the earlier one.
        row(topics, 10).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("1/50", ((TextView) activity.findViewById(R.id.tv_question_info)).getText().toString());

        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // The tests card is a separate list from the exercises. It holds a single topic, "Test 1".
        activity.findViewById(R.id.cv_grammar_test).performClick();
        ShadowLooper.idleMainLooper();
        topics = topicList(activity);
        assertEquals(1, topics.getAdapter().getItemCount());
        assertEquals("Test 1", text(topics.getChildAt(0), R.id.tv_topic_name));
    }

    @Test
    public void commonMistakesAreGroupedAndEachGroupShowsItsOwnItems() {
        MistakeActivity activity = Robolectric.buildActivity(MistakeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView groups = laidOut(activity.findViewById(R.id.frame_mistakes));
        // Mistakes come in two groups. Their order is not assumed: verbs is the index of the
        // "Verbs" group, and 1 - verbs is the other group.
        assertEquals(2, groups.getAdapter().getItemCount());
        int verbs = text(groups.getChildAt(0), R.id.tv_group_name).contains("Verbs") ? 0 : 1;
        assertTrue(text(groups.getChildAt(verbs), R.id.tv_group_size).contains("3"));

        groups.getChildAt(verbs).performClick();
        ShadowLooper.idleMainLooper();
        // Fragment 0 is the group list. Clicking a group adds its item list as fragment 1.
        RecyclerView items = laidOut(activity.getSupportFragmentManager().getFragments().get(1).getView());
        assertEquals(3, items.getAdapter().getItemCount());
        Intent intent = clickAndGetStarted(activity, items.getChildAt(0));
        // A mistake page puts the wrong usage under a red "Incorrect:" label and the right one
        // under a green "Correct:" label.
        String html = shownHtml(intent);
        assertTrue(html.contains("<h1>Third person -s</h1>"));
        assertTrue(html.contains("color: #ff0000;\"><em><strong>Incorrect:</strong>"));
        assertTrue(html.contains("color: #008000;\"><strong>Correct:</strong>"));

        // Back removes the item list so that the group rows are clickable again. The group list is
        // reused without another layout pass.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        groups.getChildAt(1 - verbs).performClick();
        ShadowLooper.idleMainLooper();
        items = laidOut(activity.getSupportFragmentManager().getFragments().get(1).getView());
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("Since and for", text(items.getChildAt(0), R.id.tv_item_name));
    }

    @Test
    public void commonMistakesKeepTheirListsWhenReCreated() {
        ActivityController<MistakeActivity> controller = Robolectric.buildActivity(MistakeActivity.class).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Recreation must not add a second group list, so exactly one fragment remains.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        RecyclerView groups = laidOut(controller.get().findViewById(R.id.frame_mistakes));
        assertEquals(2, groups.getAdapter().getItemCount());
        groups.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        RecyclerView items = laidOut(controller.get().getSupportFragmentManager().getFragments().get(1).getView());
        // The test does not assume which group is at row 0. At least 2 items holds for either
        // group, since they hold 3 and 2.
        assertTrue(items.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void grammarTipsShowTheirContent() {
        GrammarTipsActivity activity = Robolectric.buildActivity(GrammarTipsActivity.class).setup().get();
        RecyclerView tips = laidOut(activity.findViewById(R.id.frame_grammar_tips));
        // There are 3 tips. The third, "Adjective order", opens a page with its example phrase.
        assertEquals(3, tips.getAdapter().getItemCount());
        assertEquals("Adjective order", text(tips.getChildAt(2), R.id.tv_item_name));
        Intent intent = clickAndGetStarted(activity, tips.getChildAt(2));
        assertTrue(shownHtml(intent).contains("a nice big old red car"));
    }
}
