package com.dranovo.news.southafrica.ui.news;

import com.dranovo.news.southafrica.network.NewsApi;
import com.dranovo.news.southafrica.utils.Constant;

// The articles of a category in the local region.
public class NewsFragment extends NewsFragmentBase {

    public static NewsFragment newInstance(NewsApi.Category category) {
        NewsFragment fragment = new NewsFragment();
        fragment.category = category;
        fragment.region = Constant.REGION;
        return fragment;
    }
}
