/*
 * A Room entity stored as one row of the sources table, keyed by id. The id doubles as the site's
 * display name through getName. The other columns are free text that any of them may leave null.
 */
package com.dranovo.news.southafrica.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A news site, one per source name in the feed tables.
@Entity(tableName = "sources")
public class Source {
    /**
     * The key is also the name, so two sites with the same name can never be stored as two rows.
     */
    @PrimaryKey
    @NonNull
    public String id;
    public String country;
    public String url;
    public String category;
    public String description;
    public String language;
    public String urlToImage;

    public Source(@NonNull String id, String country, String url, String category, String description,
                  String language, String urlToImage) {
        this.id = id;
        this.country = country;
        this.url = url;
        this.category = category;
        this.description = description;
        this.language = language;
        this.urlToImage = urlToImage;
    }

    /**
     * The name is the id itself; no separate name column exists.
     */
    public String getName() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getCountry() {
        return country;
    }

    public String getUrlToImage() {
        return urlToImage;
    }
}
