package com.dranovo.news.southafrica.models;

// The site an article comes from.
public class ArticleSource {
    private final String name;

    public ArticleSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
