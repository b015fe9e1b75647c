/*
 * Robolectric tests for the news reader opened from the dictionary home. They cover its tabs,
 * saving, the home-screen widget, restoring after recreation, the sources list, the drawer links,
 * double-back exit, and the notification service. Each test opens the reader through the home
 * screen's news button, so it starts with the intent that button builds. Helpers find the list on
 * screen whether the shown fragment has a pager or not, and they idle the main looper before
 * reading.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.noti.NotiService;
import com.dranovo.news.southafrica.ui.MainActivity;
import com.dranovo.news.southafrica.widget.SavedNewsWidget;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsReaderTest extends LocalFeeds {

    /**
     * Two classes named MainActivity are in play: the dictionary home, named in full, and the
     * imported news reader. The home's first started intent is drained so the next one read is the
     * news button's intent.
     */
    static MainActivity openFromHome() {
        com.dranovo.englishvietnamesedictionary.MainActivity home = Robolectric.buildActivity(com.dranovo.englishvietnamesedictionary.MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        Intent intent = GrammarTest.clickAndGetStarted(home, home.findViewById(R.id.btn_news));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * With a pager, the current page's view is used; without one, as on tabs that hold a single
     * list, the fragment's own view is used.
     */
    static RecyclerView currentList(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = shown.getView().findViewById(R.id.viewpager_headlines);
        View page = pager == null ? shown.getView()
                : ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return GrammarTest.laidOut(page);
    }

    static void select(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The first tab's title is checked, and its local headline must appear. The refresh spinner
     * must then stop. Calling the reflected listener's onRefresh after setRefreshing(true) must
     * clear it again, and the world tab must then show 23 articles with the newest first.
     */
    @Test
    public void localAndWorldHeadlinesFillAndTheSpinnerStops() {
        MainActivity activity = openFromHome();
        TabLayout tabs = activity.findViewById(R.id.tablayout_headlines);
        assertEquals("Thời Sự", tabs.getTabAt(0).getText().toString());
        DictionaryTest.waitFor(() -> titles(currentList(activity)).contains("Hà Nội đón mùa đông"));
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh);
        DictionaryTest.waitFor(() -> !swipe.isRefreshing());
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) getListener(swipe)).onRefresh();
        DictionaryTest.waitFor(() -> !swipe.isRefreshing());

        select(activity, R.id.navigation_world);
        DictionaryTest.waitFor(() -> currentList(activity).getAdapter().getItemCount() == 23);
        assertEquals("World story 20", GrammarTest.text(currentList(activity).getChildAt(0), R.id.tv_news_title));
    }

    /**
     * Reads SwipeRefreshLayout's private mListener field by reflection and wraps any failure in a
     * RuntimeException, so callers need no throws clause.
     */
    static Object getListener(SwipeRefreshLayout swipe) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return listener.get(swipe);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The widget is created before the reader opens, so it shows "No saved news" at first. After
     * saving the one local article from the options sheet, the widget shows its title and "1
     * saved", a snackbar confirms, and the saved tab lists just that article.
     */
    @Test
    public void savedArticlesShowInTheSavedTabTheSnackbarAndTheWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widgetId = widgets.createWidget(SavedNewsWidget.class, R.layout.saved_news_widget);
        MainActivity activity = openFromHome();
        DictionaryTest.waitFor(() -> currentList(activity).getAdapter().getItemCount() == 1);
        assertEquals("No saved news", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_widget_title)).getText().toString());

        currentList(activity).getChildAt(0).findViewById(R.id.iv_options).performClick();
        ShadowLooper.idleMainLooper();
        // The options sheet is registered with the page fragment's manager, reached through the
        // container fragment's first child fragment.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().get(0);
        DialogFragment sheet = (DialogFragment) page.requireFragmentManager().findFragmentByTag("options");
        sheet.getDialog().findViewById(R.id.btn_save_toggle).performClick();
        DictionaryTest.waitFor(() -> "Hà Nội đón mùa đông".equals(((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_widget_title)).getText().toString()));
        assertEquals("1 saved", ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.tv_widget_count)).getText().toString());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Article saved", snackbar.getText().toString());

        select(activity, R.id.navigation_saved);
        DictionaryTest.waitFor(() -> titles(currentList(activity)).equals(java.util.Arrays.asList("Hà Nội đón mùa đông")));
    }

    /**
     * The options sheet is opened and the activity is recreated. The restored page must show the
     * list again, and the restored sheet must still show the chosen article's title.
     */
    @Test
    public void aReCreatedReaderShowsItsCategoryAndTheOpenOptions() {
        com.dranovo.englishvietnamesedictionary.MainActivity home = Robolectric.buildActivity(com.dranovo.englishvietnamesedictionary.MainActivity.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        Intent intent = GrammarTest.clickAndGetStarted(home, home.findViewById(R.id.btn_news));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        DictionaryTest.waitFor(() -> titles(currentList(controller.get())).contains("Hà Nội đón mùa đông"));
        currentList(controller.get()).getChildAt(0).findViewById(R.id.iv_options).performClick();
        ShadowLooper.idleMainLooper();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // the pages the system restored are shown
        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().get(0);
        DictionaryTest.waitFor(() -> titles(GrammarTest.laidOut(page.getView())).contains("Hà Nội đón mùa đông"));
        DialogFragment sheet = (DialogFragment) page.requireFragmentManager().findFragmentByTag("options");
        assertEquals("Hà Nội đón mùa đông", ((TextView) sheet.getDialog().findViewById(R.id.tv_options_title)).getText().toString());
    }

    @Test
    public void sourcesTabListsEachSourceAndOpensItsSite() {
        MainActivity activity = openFromHome();
        select(activity, R.id.navigation_sources);
        DictionaryTest.waitFor(() -> currentList(activity).getAdapter().getItemCount() > 10);
        RecyclerView list = currentList(activity);
        View guardian = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position makes its view holder exist, and currentList lays the
            // list out again before the holder is read. The loop stops at the first row with the
            // wanted source name.
            list.scrollToPosition(i);
            list = currentList(activity);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (GrammarTest.text(row, R.id.tv_source_name).equals("Theguardian")) guardian = row;
            if (guardian != null) break;
        }
        assertNotNull(guardian);
        assertTrue(GrammarTest.text(guardian, R.id.tv_source_category).endsWith("/WORLD"));
        guardian.findViewById(R.id.btn_open).performClick();
        assertEquals("https://www.theguardian.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerSharesThePlayLinkAndOpensThePages() {
        MainActivity activity = openFromHome();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // This discards the service start made during setup, so that queue holds nothing left over
        // from setup.
        shadowOf(activity).getNextStartedService();
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share action starts a chooser, and the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dranovo.englishkoreandictionary"));
        drawer.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(activity.getString(R.string.privacy_policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.nav_terms_conditions, 0);
        assertEquals(activity.getString(R.string.terms_and_conditions_url), shadowOf(activity).getNextStartedActivity().getDataString());
        // Clicking the drawer header opens the store page for this app's own package.
        drawer.getHeaderView(0).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * The first back press only shows a toast and keeps the activity. The second one finishes it.
     */
    @Test
    public void backTwiceLeaves() {
        MainActivity activity = openFromHome();
        activity.onBackPressed();
        assertEquals("Please press BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theServiceNotifiesTheNewestArticle() {
        MainActivity activity = openFromHome();
        // Waiting for the one article to be stored lets the service read it. The activity must
        // also have started NotiService, and running that service must post one notification
        // titled with the newest article.
        DictionaryTest.waitFor(() -> NewsDatabase.getInstance(activity).vietnamDao().countArticles() == 1);
        assertEquals(NotiService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(NotiService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        DictionaryTest.waitFor(() -> shadowOf(manager).size() == 1);
        assertEquals("Hà Nội đón mùa đông", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString());
    }
}
