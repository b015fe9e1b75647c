/*
 * News article that Room stores as a row of the articles table and that is Serializable so it can
 * travel in a Bundle. The constructor fills everything read from a feed. id and saved keep their
 * defaults (0 and false) until Room or the user changes them. The source object is flattened into
 * prefixed columns rather than stored in its own table.
 */
package com.dranovo.news.southafrica.models;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.sql.Timestamp;

// A news article read from a feed: stored per category and region, and saved by the user or not.
@Entity(tableName = "articles", indices = {@Index(value = "url", unique = true)})
public class Article implements Serializable {
    // With autoGenerate, an id of 0 counts as unset, so inserting a new Article makes SQLite
    // assign the next id.
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public String description;
    public String url;
    public String urlToImage;
    public Timestamp publishedAt;
    // The fields of ArticleSource are stored in this table with a "source_" prefix, so its name
    // becomes the source_name column.
    @Embedded(prefix = "source_")
    public ArticleSource source;
    public String category;
    public String region;
    // The constructor leaves this false, so freshly fetched articles start unsaved.
    // OptionsBottomSheet flips it and writes it back.
    public boolean saved;

    public Article(String title, String description, String url, String urlToImage, Timestamp publishedAt,
                   ArticleSource source, String category, String region) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.urlToImage = urlToImage;
        this.publishedAt = publishedAt;
        this.source = source;
        this.category = category;
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlToImage() {
        return urlToImage;
    }

    public Timestamp getPublishedAt() {
        return publishedAt;
    }

    public ArticleSource getSource() {
        return source;
    }
}
