/*
 * Robolectric tests that drive the learning-source screen, its in-app browser with the translate
 * panel, and the idioms dictionary through real views. They check the lists shown, the intents
 * started, and the lookup results. Several tests read static state on MainActivity, so the @Before
 * method sets that state back to a known baseline first. The helpers lay a RecyclerView out before
 * reading rows, because an unlaid-out list has no child views to click or read.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.webkit.WebView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity;
import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity_2;
import com.dranovo.englishvietnamesedictionary.myfragment.LookUpFragment;
import com.dranovo.englishvietnamesedictionary.myfragment.NewsWebsiteFragment;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearningSourceTest {

    /**
     * Two tests here change these statics: the idioms test switches DICT_MODE through the home
     * button, and the click-and-see test turns isClickAndSeeOn on. Resetting both before every
     * test keeps one test's change out of the next.
     */
    @Before
    public void englishMode() {
        MainActivity.DICT_MODE = MyConstant.DICT_MODE_1;
        MainActivity.settingModel.isClickAndSeeOn = false;
    }

    /**
     * Idling the main looper first lets pending fragment transactions and adapter updates finish.
     * A fixed 480x1600 layout then gives the list real child views, because getChildAt on a list
     * that was never laid out finds no rows.
     */
    static RecyclerView shownList(LearningSourceActivity activity) {
        ShadowLooper.idleMainLooper();
        // The cast assumes the fragment placed in the container has the RecyclerView itself as its
        // root view.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.fragment_learning_source_container)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /**
     * The child index matches the adapter position only while the list is unscrolled. Every caller
     * reads a freshly laid-out list.
     */
    static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_website_name)).getText().toString();
    }

    /**
     * The screen opens on its first tab with one site listed. Each of the four other bottom tabs
     * must then list exactly its own site.
     */
    @Test
    public void eachTabListsTheSitesOfItsTypeAndOpensTheBrowser() {
        LearningSourceActivity activity = Robolectric.buildActivity(LearningSourceActivity.class).setup().get();
        RecyclerView list = shownList(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("BBC Learning English", name(list, 0));
        // getNextStartedActivity also removes the intent it returns, so the later check at the end
        // of the test sees only the start made by the last click.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity_2.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.bbc.co.uk/learningenglish", intent.getStringExtra("KEY_URL"));

        BottomNavigationView navigation = activity.findViewById(R.id.navigation_bottom);
        int[] tabs = {R.id.navigation_news_magazine, R.id.navigation_radio, R.id.navigation_talkshow, R.id.navigation_liveTV};
        String[] sites = {"VOA Learning English", "BBC World Service", "TED Talks", "Sky News Live"};
        // tabs[i] and sites[i] are paired by index. Each tab switch replaces the list, so the list
        // is fetched and laid out again on every pass.
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            list = shownList(activity);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(sites[i], name(list, 0));
        }
        // After the loop, list still holds the last tab's list, so this click opens that tab's
        // only site.
        list.getChildAt(0).performClick();
        assertEquals("https://news.sky.com/watch-live", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_URL"));
    }

    /**
     * adStartPosition 0 puts an AdView at index 0 of recyclerViewItems. The count of 2 is
     * therefore that ad plus one site. Clicking the ad row must start nothing, while clicking row
     * 1 must open the site behind it. This shows that click positions skip ad rows.
     */
    @Test
    public void adRowsAreSkippedByTheClickPositions() {
        LearningSourceActivity activity = Robolectric.buildActivity(LearningSourceActivity.class).setup().get();
        NewsWebsiteFragment fragment = new NewsWebsiteFragment();
        fragment.websiteType = "Radio";
        fragment.adStartPosition = 0;
        // The fields are set before commitNow, so they are already in place when the fragment
        // builds its list. commitNow runs the replace synchronously, before shownList reads the
        // container.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_learning_source_container, fragment).commitNow();
        RecyclerView list = shownList(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(fragment.recyclerViewItems.get(0) instanceof AdView);
        list.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.getChildAt(1).performClick();
        assertEquals("https://www.bbc.co.uk/worldserviceradio", shadowOf(activity).getNextStartedActivity().getStringExtra("KEY_URL"));
    }

    /**
     * visible() attaches the window, so later visibility checks and clicks act on views that are
     * on screen. The activity is returned under its supertype BrowserActivity.
     */
    static BrowserActivity browse() {
        Intent intent = new Intent().putExtra("KEY_URL", "https://learningenglish.voanews.com");
        return Robolectric.buildActivity(BrowserActivity_2.class, intent).setup().visible().get();
    }

    /**
     * The WebView must load the URL passed in KEY_URL. The panel starts visible, and each click on
     * the action_toggle menu item flips it between GONE and VISIBLE.
     */
    @Test
    public void browserShowsThePageAndTogglesTheTranslatePanel() {
        BrowserActivity browser = browse();
        assertEquals("https://learningenglish.voanews.com", shadowOf((WebView) browser.findViewById(R.id.wv_browser)).getLastLoadedUrl());
        View panel = browser.findViewById(R.id.translate_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(browser).clickMenuItem(R.id.action_toggle);
        assertEquals(View.GONE, panel.getVisibility());
        shadowOf(browser).clickMenuItem(R.id.action_toggle);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    /**
     * idleFor runs main-looper tasks due within the next two seconds, so anything the panel
     * schedules with a delay has run before the query is submitted.
     */
    @Test
    public void translatePanelLooksUpResizesAndCloses() {
        BrowserActivity browser = browse();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View panel = browser.findViewById(R.id.translate_panel);
        android.widget.SearchView searchView = panel.findViewById(R.id.searchView);
        // Passing true submits the query, not just types it.
        searchView.setQuery("happy", true);
        ShadowLooper.idleMainLooper();
        ViewPager pager = panel.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        WebView meaning = pager.getChildAt(0).findViewById(R.id.meaning_webview);
        assertTrue(shadowOf(meaning).getLastLoadDataWithBaseURL().data.contains("형용사 행복한"));
        LookUpFragment lookUpFragment = (LookUpFragment) browser.getSupportFragmentManager().findFragmentById(R.id.translate_panel);
        // Picking the synonym item in the panel's own bottom navigation brings up synonymFragment,
        // whose WebView must then hold the synonym list.
        lookUpFragment.bot_nav_view.setSelectedItemId(R.id.navigation_syno_anto);
        ShadowLooper.idleMainLooper();
        WebView synonym = lookUpFragment.synonymFragment.getView().findViewById(R.id.meaning_webview);
        assertTrue(shadowOf(synonym).getLastLoadDataWithBaseURL().data.contains("glad, cheerful"));

        // Each resize click changes the height by 40. One increase gives h+40, the first decrease
        // brings it back to h, and the second leaves h-40.
        int height = panel.getLayoutParams().height;
        panel.findViewById(R.id.im_increase_height).performClick();
        assertEquals(height + 40, panel.getLayoutParams().height);
        panel.findViewById(R.id.im_decrease_height).performClick();
        panel.findViewById(R.id.im_decrease_height).performClick();
        assertEquals(height - 40, panel.getLayoutParams().height);
        panel.findViewById(R.id.close_translate_panel_image).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /**
     * With click-and-see on, the meaning is shown in a TextView instead of the WebView. The test
     * also checks resource release: typing a new prefix must close the previous suggestion cursor,
     * and destroying the activity must shut its TextToSpeech down.
     */
    @Test
    public void translatePanelShowsTheMeaningAsTextForClickAndSeeAndReleasesItsHandles() {
        MainActivity.settingModel.isClickAndSeeOn = true;
        ActivityController<BrowserActivity_2> controller = Robolectric.buildActivity(BrowserActivity_2.class,
                new Intent().putExtra("KEY_URL", "https://learningenglish.voanews.com")).setup().visible();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        View panel = controller.get().findViewById(R.id.translate_panel);
        android.widget.SearchView searchView = panel.findViewById(R.id.searchView);
        searchView.setQuery("happy", true);
        ShadowLooper.idleMainLooper();
        TextView meaning = ((ViewPager) panel.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.meaning_textview);
        assertEquals(View.VISIBLE, meaning.getVisibility());
        assertTrue(meaning.getText().toString().contains("형용사 행복한"));

        android.widget.ListView suggestions = panel.findViewById(R.id.search_suggest_lv);
        // Passing false only types the prefix, so the suggestion list fills without a lookup.
        searchView.setQuery("ap", false);
        DictionaryTest.waitFor(() -> DictionaryTest.suggestions(suggestions).equals("[apple]"));
        Cursor first = ((CursorAdapter) suggestions.getAdapter()).getCursor();
        searchView.setQuery("bo", false);
        DictionaryTest.waitFor(() -> DictionaryTest.suggestions(suggestions).equals("[book]"));
        assertTrue(first.isClosed());
        // pause, stop and destroy run in lifecycle order, so teardown happens as it would on a
        // device.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void idiomsDictionaryFindsAnIdiom() {
        // The first getNextStartedActivity discards the intent started during setup, which is the
        // intro on a first start. The next intent read is then the one from the idioms button.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.btn_idioms_dictionary).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The button click itself switches the static DICT_MODE to mode 3, before the idioms
        // screen is even built.
        assertEquals(MyConstant.DICT_MODE_3, MainActivity.DICT_MODE);
        IdiomsDictActivity activity = Robolectric.buildActivity(IdiomsDictActivity.class, intent).setup().get();
        activity.searchView.setQuery("break the ice", true);
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.pager);
        WebView meaning = pager.getChildAt(0).findViewById(R.id.meaning_webview);
        assertTrue(shadowOf(meaning).getLastLoadDataWithBaseURL().data.contains("more relaxed in a new situation"));
        android.widget.ListView suggestions = activity.findViewById(R.id.search_suggest_lv);
        activity.searchView.setQuery("und", false);
        DictionaryTest.waitFor(() -> DictionaryTest.suggestions(suggestions).equals("[under the weather]"));
        Cursor first = ((CursorAdapter) suggestions.getAdapter()).getCursor();
        // An empty query must bring back a list holding "break the ice", and the cursor from the
        // "und" prefix must be closed by then.
        activity.searchView.setQuery("", false);
        DictionaryTest.waitFor(() -> DictionaryTest.suggestions(suggestions).equals("[break the ice]"));
        assertTrue(first.isClosed());
    }
}
