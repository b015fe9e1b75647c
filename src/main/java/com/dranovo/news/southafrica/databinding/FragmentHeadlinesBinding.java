/*
 * Holds the views of the fragment_headlines layout, its tab strip and view pager, as typed final
 * fields filled once by the generated subclass. inflate creates the views and the binding in one
 * step, as a fragment's onCreateView needs. bind wraps views that were already inflated from that
 * layout.
 */
package com.dranovo.news.southafrica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.news.southafrica.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHeadlinesBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tablayoutHeadlines;
    @NonNull
    public final ViewPager viewpagerHeadlines;

    protected FragmentHeadlinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TabLayout tablayoutHeadlines, ViewPager viewpagerHeadlines) {
        // The local field count is how many observable objects the binding watches; the subclass
        // passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.tablayoutHeadlines = tablayoutHeadlines;
        this.viewpagerHeadlines = viewpagerHeadlines;
    }

    @NonNull
    public static FragmentHeadlinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params. The caller, such as the
        // fragment manager for onCreateView, adds the returned binding's root to the hierarchy.
        return ViewDataBinding.<FragmentHeadlinesBinding>inflateInternal(inflater, R.layout.fragment_headlines, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHeadlinesBinding bind(@NonNull View view) {
        return (FragmentHeadlinesBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_headlines);
    }
}
