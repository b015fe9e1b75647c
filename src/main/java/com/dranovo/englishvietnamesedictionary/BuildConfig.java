package com.dranovo.englishvietnamesedictionary;

// Build constants of the English-Korean flavour of the app.
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dranovo.englishkoreandictionary";
}
