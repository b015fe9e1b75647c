package com.dranovo.news.southafrica.models;

import java.io.Serializable;

// The site an article comes from.
public class ArticleSource implements Serializable {
    /**
     * Stored in the articles table as source_name, through the embedding in Article.
     */
    private final String name;

    public ArticleSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
