/*
 * A base class for the news tests that points the news repository at a local feed server and
 * starts each test with a new database and a new repository. A feed server starts before each
 * test, and its URL is published through a system property that NewsRepository reads by name. The
 * database and repository singletons are cleared so no articles carry over between tests.
 */
package com.dranovo.englishvietnamesedictionary;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.data.NewsRepository;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import feedserver.FeedServer;

// The news tests read the feeds from the local feed server, into a fresh database.
public abstract class LocalFeeds {
    FeedServer feedServer;

    /**
     * Clearing both singletons makes the next getInstance calls build new ones. Without this, a
     * later test would see the articles an earlier test stored.
     */
    @Before
    public void localFeeds() throws Exception {
        feedServer = new FeedServer(new File("stubs/feeds"));
        System.setProperty(NewsRepository.FEED_SERVER_SETTING, feedServer.getUrl());
        NewsDatabase.destroyInstance();
        // The repository singleton field is reached by reflection because the code clears it
        // through getDeclaredField and setAccessible instead of a public method.
        java.lang.reflect.Field repository = NewsRepository.class.getDeclaredField("sInstance");
        repository.setAccessible(true);
        repository.set(null, null);
    }

    @After
    public void stopFeeds() {
        System.clearProperty(NewsRepository.FEED_SERVER_SETTING);
        feedServer.stop();
    }

    /**
     * Only rows that are laid out as children are read, so a title beyond the laid-out area is not
     * in the result.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(GrammarTest.text(list.getChildAt(i), R.id.tv_news_title));
        return titles;
    }

}
