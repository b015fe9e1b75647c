/*
 * Reads news for the app from two places: the stored saved articles, through the database DAO, and
 * live RSS or Atom feeds parsed with ROME. A process-wide instance is created on first request.
 * runROME turns one feed row into Article objects but does not store them. It does its network
 * work on the calling thread, so it must run off the Android main thread. A failure anywhere in
 * fetching or parsing is logged, and the articles built before it are returned.
 */
package com.dranovo.news.southafrica.data;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.models.ArticleSource;
import com.dranovo.news.southafrica.utils.Constant;
import com.rometools.rome.feed.synd.SyndEnclosure;
import com.rometools.rome.feed.synd.SyndEntry;
import com.rometools.rome.feed.synd.SyndFeed;
import com.rometools.rome.io.SyndFeedInput;
import com.rometools.rome.io.XmlReader;

import org.jdom2.Element;

import java.net.URL;
import java.net.URLConnection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// The news data: articles read from the RSS and Atom feeds with ROME, and the stored ones.
public class NewsRepository {
    // When set, the feeds are read from this server instead of the news sites: <server>/<host><path>
    public static final String FEED_SERVER_SETTING = "news.feed.server";
    /**
     * Group 1 captures the src value between matching quote types. For example, <img class="a"
     * src='p.jpg'> yields p.jpg. Only the first match is used.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]+src=[\"']([^\"']+)[\"']");
    private static NewsRepository sInstance;
    private final NewsDatabase newsDatabase;

    private NewsRepository(Context context) {
        newsDatabase = NewsDatabase.getInstance(context);
    }

    /**
     * Synchronized so two threads cannot each create an instance. Only the first caller's context
     * reaches NewsDatabase.getInstance; later contexts are ignored.
     */
    public static synchronized NewsRepository getInstance(Context context) {
        if (sInstance == null) sInstance = new NewsRepository(context);
        return sInstance;
    }

    public LiveData<List<Article>> getSaved() {
        return newsDatabase.vietnamDao().getSaved();
    }

    // The feed of row [1] read into at most limit articles from entry offset on, with the row's
    // source name [2], category [0] and region [5]
    public List<Article> runROME(Context context, String[] feedRow, int offset, int limit) {
        List<Article> articles = new ArrayList<>();
        try {
            // feedUrl may redirect the request to the server named by the FEED_SERVER_SETTING
            // system property.
            URLConnection connection = new URL(feedUrl(feedRow[1])).openConnection();
            // A 15-second connect or read timeout throws, and the catch below turns it into a
            // logged, possibly empty result.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            SyndFeed feed;
            // try-with-resources closes the reader, and with it the stream, even when ROME fails
            // to parse.
            try (XmlReader reader = new XmlReader(connection.getInputStream())) {
                feed = new SyndFeedInput().build(reader);
            }
            List<SyndEntry> entries = feed.getEntries();
            // limit counts kept articles, not entries scanned. For example, with offset 10 and
            // limit 5, if entry 12 is skipped for lacking an image, the loop reads entry 15 to
            // fill the fifth slot. An offset at or past the end gives an empty list.
            for (int i = offset; i < entries.size() && articles.size() < limit; i++) {
                SyndEntry entry = entries.get(i);
                // Falls back to the first content block, which Atom feeds often use instead of a
                // summary. The result is null when the entry has neither.
                String description = entry.getDescription() != null ? entry.getDescription().getValue()
                        : entry.getContents().isEmpty() ? null : entry.getContents().get(0).getValue();
                String image = imageOf(entry, description);
                // Entries without an image are dropped unless Constant.ACCEPT_NO_IMAGE allows
                // them.
                if (image == null && !Constant.ACCEPT_NO_IMAGE) continue;
                // Uses the published date, falls back to the updated date, and stores a null
                // timestamp when the entry has neither.
                Date date = entry.getPublishedDate() != null ? entry.getPublishedDate() : entry.getUpdatedDate();
                articles.add(new Article(entry.getTitle(), description, entry.getLink(), image,
                        date == null ? null : new Timestamp(date.getTime()), new ArticleSource(feedRow[2]), feedRow[0], feedRow[5]));
            }
        } catch (Exception e) {
            // Catches everything, including a malformed URL or an XML error. Articles already
            // added before the failure are still returned.
            Log.e("NewsRepository", "runROME " + feedRow[1] + ": " + e);
        }
        return articles;
    }

    /**
     * Keeps the original host, path and query, and drops the scheme and port, so the server
     * receives <server>/<host><path>?<query>.
     */
    private static String feedUrl(String url) throws Exception {
        String server = System.getProperty(FEED_SERVER_SETTING);
        if (server == null) return url;
        URL original = new URL(url);
        return server + "/" + original.getHost() + original.getFile();
    }

    // An image enclosure, a media:content or media:thumbnail, or the first <img> of the description
    private static String imageOf(SyndEntry entry, String description) {
        // Checks sources in order of preference: an enclosure whose MIME type starts with image,
        // then media markup, then an <img> in the description.
        for (SyndEnclosure enclosure : entry.getEnclosures()) {
            if (enclosure.getType() != null && enclosure.getType().startsWith("image")) return enclosure.getUrl();
        }
        // Foreign elements are matched by local name only, so a content or thumbnail element in
        // any namespace counts if it has a url attribute.
        for (Element element : entry.getForeignMarkup()) {
            if ((element.getName().equals("content") || element.getName().equals("thumbnail"))
                    && element.getAttributeValue("url") != null) {
                return element.getAttributeValue("url");
            }
        }
        if (description != null) {
            Matcher matcher = IMG_SRC.matcher(description);
            if (matcher.find()) return matcher.group(1);
        }
        return null;
    }
}
