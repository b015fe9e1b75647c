/*
 * Maps the news reader's data-binding layouts to their binding classes. A view's root tag is
 * looked up in TAGS, and each position there must line up with the same position in LAYOUTS and
 * with the switch cases. Reordering one list without the others binds the wrong class or returns
 * null.
 */
package com.dranovo.news.southafrica;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranovo.news.southafrica.databinding.ActivityMainBindingImpl;
import com.dranovo.news.southafrica.databinding.ContentMainBindingImpl;
import com.dranovo.news.southafrica.databinding.FragmentHeadlinesBindingImpl;
import com.dranovo.news.southafrica.databinding.NewsItemBindingImpl;
import com.dranovo.news.southafrica.databinding.SourceItemBindingImpl;

import java.util.Arrays;
import java.util.List;

// Finds the binding class of each data-binding layout of the news reader by its root tag.
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final List<String> TAGS = Arrays.asList("layout/news_item_0", "layout/source_item_0", "layout/fragment_headlines_0",
            "layout/activity_main_0", "layout/content_main_0");
    private static final int[] LAYOUTS = {R.layout.news_item, R.layout.source_item, R.layout.fragment_headlines,
            R.layout.activity_main, R.layout.content_main};

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A root view without its layout tag is a hard error, not a null result.
        if (tag == null) throw new RuntimeException("view must have a tag");
        int index = TAGS.indexOf(tag);
        // Null both for an unknown tag and for a tag whose layout differs from the requested id.
        // For example, tag "layout/source_item_0" gives index 1, and only a request for
        // R.layout.source_item then yields SourceItemBindingImpl.
        if (index < 0 || LAYOUTS[index] != layoutId) return null;
        switch (index) {
            case 0:
                return new NewsItemBindingImpl(component, view);
            case 1:
                return new SourceItemBindingImpl(component, view);
            case 2:
                return new FragmentHeadlinesBindingImpl(component, view);
            case 3:
                return new ActivityMainBindingImpl(component, view);
            // Index 4, content_main, is the only value that reaches this branch.
            default:
                return new ContentMainBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        int index = TAGS.indexOf(tag);
        return index < 0 ? 0 : LAYOUTS[index];
    }

    @Override
    public String convertBrIdToString(int id) {
        String[] names = {"_all", "news", "source"};
        // Names follow BR's ids, so 1 gives "news"; ids out of range give null.
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
