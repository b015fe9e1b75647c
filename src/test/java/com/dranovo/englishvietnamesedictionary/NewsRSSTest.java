/*
 * Robolectric tests for the news feature inside the dictionary. They fill tabs from feeds, save
 * articles, and check how a feed is read into Article objects and trimmed in the database. Feeds
 * come from the local server set up by LocalFeeds. Some tests go through NewsRSSActivity's views,
 * while others call the repository and VietnamDao directly.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.NewsRSSActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.vietnam.NewsConstant;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.data.NewsRepository;
import com.dranovo.news.southafrica.data.dao.VietnamDao;
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.utils.BindingUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsRSSTest extends LocalFeeds {
    /**
     * Builds a feed row with the category, feed URL and source in the first three slots, "WORLD"
     * in the sixth, and the rest empty, so a test can point the reader at any URL.
     */
    static String[] row(String category, String url, String source) {
        return new String[]{category, url, source, "", "", "WORLD", ""};
    }

    /**
     * Reads one feed row straight through the repository singleton, outside any screen. At most
     * limit articles come back.
     */
    static List<Article> read(String[] row, int limit) {
        return NewsRepository.getInstance(RuntimeEnvironment.getApplication()).runROME(RuntimeEnvironment.getApplication(), row, 0, limit);
    }

    /**
     * getItem must return the page fragment that is already attached; a new instance would have no
     * view, and getView would be null.
     */
    static RecyclerView shownList(NewsRSSActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager_headlines);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return GrammarTest.laidOut(page);
    }

    /**
     * The pager has 14 tabs. Refreshing the current one must store and show 23 articles, with the
     * newest first, a source line that starts with the source name and a bullet, and a
     * Vietnamese-titled item among them. Clicking a row opens the article link with ACTION_VIEW.
     */
    @Test
    public void refreshingATabStoresItsArticlesAndShowsThem() {
        NewsRSSActivity activity = Robolectric.buildActivity(NewsRSSActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(14, ((ViewPager) activity.findViewById(R.id.viewpager_headlines)).getAdapter().getCount());
        activity.findViewById(R.id.btn_refresh_current_tab).performClick();
        DictionaryTest.waitFor(() -> shownList(activity).getAdapter().getItemCount() == 23);
        RecyclerView list = shownList(activity);
        assertEquals("World story 20", GrammarTest.text(list.getChildAt(0), R.id.tv_news_title));
        assertTrue(GrammarTest.text(list.getChildAt(0), R.id.tv_news_source).startsWith("Theguardian \u2022 "));
        assertTrue(titles(list).contains("Tin tức Việt Nam hôm nay"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.theguardian.com/world/2026/dec/01/story-20", open.getDataString());
    }

    /**
     * Refreshing all tabs stores 25 articles in total. Page 1 must then list its two articles in
     * this order.
     */
    @Test
    public void refreshAllFillsEveryCategory() {
        NewsRSSActivity activity = Robolectric.buildActivity(NewsRSSActivity.class).setup().get();
        VietnamDao dao = NewsDatabase.getInstance(activity).vietnamDao();
        activity.findViewById(R.id.btn_refresh_all_tab).performClick();
        DictionaryTest.waitFor(() -> dao.countArticles() == 25);
        ViewPager pager = activity.findViewById(R.id.viewpager_headlines);
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        DictionaryTest.waitFor(() -> titles(shownList(activity)).equals(Arrays.asList("Markets rise", "Banks hold rates")));
    }

    /**
     * The saved LiveData is observed forever, and every emitted list is appended, so the last
     * entry is the current saved list. Row 1 is the second-newest article, story 19 after story
     * 20, and saving it must leave exactly one saved article with that title.
     */
    @Test
    public void savingAnArticlePutsItInTheSavedList() {
        NewsRSSActivity activity = Robolectric.buildActivity(NewsRSSActivity.class).setup().get();
        activity.findViewById(R.id.btn_refresh_current_tab).performClick();
        DictionaryTest.waitFor(() -> shownList(activity).getAdapter().getItemCount() == 23);
        List<List<Article>> saved = new ArrayList<>();
        LiveData<List<Article>> savedData = NewsRepository.getInstance(activity).getSaved();
        savedData.observeForever(saved::add);
        shownList(activity).getChildAt(1).findViewById(R.id.iv_options).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.viewpager_headlines);
        // The options sheet is looked up by the "options" tag in the first page fragment's
        // manager.
        DialogFragment sheet = (DialogFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)
                .requireFragmentManager().findFragmentByTag("options");
        TextView save = sheet.getDialog().findViewById(R.id.btn_save_toggle);
        assertEquals("Save", save.getText().toString());
        save.performClick();
        DictionaryTest.waitFor(() -> !saved.isEmpty() && saved.get(saved.size() - 1).size() == 1);
        assertEquals("World story 19", saved.get(saved.size() - 1).get(0).getTitle());
    }

    /**
     * The test expects exactly three articles from this feed, in feed order. The second has an
     * image URL served from the feed server but no date, so its publishedAt is null.
     * getSourceAndTime then gives only the source name, or an empty string when both inputs are
     * null.
     */
    @Test
    public void feedItemsWithoutAPictureAreLeftOutAndMissingDatesStayEmpty() {
        List<Article> articles = read(NewsConstant.rssUrl_WORLD[9], 20);
        assertEquals(Arrays.asList("Story with an enclosure", "Story without a date", "Tin tức Việt Nam hôm nay"),
                Arrays.asList(articles.get(0).getTitle(), articles.get(1).getTitle(), articles.get(2).getTitle()));
        assertEquals(3, articles.size());
        assertEquals(feedServer.getUrl() + "/images/thumb.png", articles.get(1).getUrlToImage());
        assertNull(articles.get(1).getPublishedAt());
        assertEquals("Yahoo", BindingUtils.getSourceAndTime(articles.get(1).getSource().getName(), null));
        assertEquals("", BindingUtils.getSourceAndTime(null, null));
        assertEquals("General", articles.get(0).category);
        assertEquals("WORLD", articles.get(0).region);
    }

    /**
     * The limit caps the count: the same feed gives 20 with a limit of 20 and 5 with a limit of 5.
     * The Atom feed in slot 3 is read with its category. A URL that cannot be fetched gives an
     * empty list instead of an exception.
     */
    @Test
    public void aFeedGivesAtMostTheLimitAndAtomFeedsAreRead() {
        assertEquals(20, read(NewsConstant.rssUrl_WORLD[0], 20).size());
        assertEquals(5, read(NewsConstant.rssUrl_WORLD[0], 5).size());
        List<Article> business = read(NewsConstant.rssUrl_WORLD[3], 20);
        assertEquals("Markets rise", business.get(0).getTitle());
        assertEquals("Business", business.get(0).category);
        assertEquals(0, read(row("General", "https://missing.example/rss", "Missing"), 20).size());
    }

    /**
     * Inserting the same 20 articles twice still counts 20, so duplicates are not stored again.
     * Keeping the 5 newest after marking row 1 as saved leaves 6: those 5 plus the saved article.
     */
    @Test
    public void trimmingKeepsTheNewestAndTheSavedArticles() {
        VietnamDao dao = NewsDatabase.getInstance(RuntimeEnvironment.getApplication()).vietnamDao();
        List<Article> articles = read(NewsConstant.rssUrl_WORLD[0], 20);
        dao.bulkInsert(articles);
        dao.bulkInsert(articles);
        assertEquals(20, dao.countArticles());
        dao.setSaved(1, true);
        dao.onlyKeep_N_LastestRows(5);
        assertEquals(6, dao.countArticles());
    }
}
