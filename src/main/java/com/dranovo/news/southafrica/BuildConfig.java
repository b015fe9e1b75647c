package com.dranovo.news.southafrica;

// Build constants of the news reader, which is built into the English-Korean dictionary app.
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dranovo.englishkoreandictionary";
}
