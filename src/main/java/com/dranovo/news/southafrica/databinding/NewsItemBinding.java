/*
 * Declares the typed view holder for the news_item layout. It exposes the image, options button,
 * source text and title views as final fields, and holds the Article currently shown. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.news_item; the shorter forms
 * pass the default binding component. The concrete subclass supplies setNews and the logic that
 * writes the Article into the views.
 */
package com.dranovo.news.southafrica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.models.Article;

public abstract class NewsItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivNewsImage;

    @NonNull
    public final ImageButton ivOptions;

    @NonNull
    public final TextView tvNewsSource;

    @NonNull
    public final TextView tvNewsTitle;

    @Bindable
    protected Article mNews;

    /**
     * The subclass looks the views up before calling this, so each public view field stays fixed
     * for the life of the binding.
     */
    protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ImageView ivNewsImage, ImageButton ivOptions, TextView tvNewsSource,
                              TextView tvNewsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNewsImage = ivNewsImage;
        this.ivOptions = ivOptions;
        this.tvNewsSource = tvNewsSource;
        this.tvNewsTitle = tvNewsTitle;
    }

    public abstract void setNews(@Nullable Article news);

    @Nullable
    public Article getNews() {
        return mNews;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        // Inflates news_item and builds the binding for its root; the parent and attach flag are
        // passed on to the inflater unchanged.
        return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, root, attachToRoot, component);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<NewsItemBinding>inflateInternal(inflater, R.layout.news_item, null, false, component);
    }

    public static NewsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from news_item; the cast holds only for
        // that layout.
        return (NewsItemBinding)bind(component, view, R.layout.news_item);
    }
}
