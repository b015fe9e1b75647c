package com.dranovo.news.southafrica;

// Data-binding variable ids of the news layouts.
public class BR {
    public static final int _all = 0;
    public static final int news = 1;
    public static final int source = 2;
}
