/*
 * Declares the typed view holder for the source_item layout. It exposes the open button, the logo
 * image, and the name, description and category text views, plus the Source currently shown. Every
 * inflate and bind overload ends in ViewDataBinding with R.layout.source_item, and the short forms
 * fill in the default binding component. The concrete subclass implements setSource and writes the
 * Source into the views.
 */
package com.dranovo.news.southafrica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.models.Source;

public abstract class SourceItemBinding extends ViewDataBinding {

    @NonNull
    public final Button btnOpen;

    @NonNull
    public final ImageView ivSourceImage;

    @NonNull
    public final TextView tvSourceCategory;

    @NonNull
    public final TextView tvSourceDesc;

    @NonNull
    public final TextView tvSourceName;

    @Bindable
    protected Source mSource;

    /**
     * The five views arrive already resolved from the inflated layout and cannot be swapped
     * afterwards.
     */
    protected SourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                Button btnOpen, ImageView ivSourceImage, TextView tvSourceCategory,
                                TextView tvSourceDesc, TextView tvSourceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpen = btnOpen;
        this.ivSourceImage = ivSourceImage;
        this.tvSourceCategory = tvSourceCategory;
        this.tvSourceDesc = tvSourceDesc;
        this.tvSourceName = tvSourceName;
    }

    public abstract void setSource(@Nullable Source source);

    @Nullable
    public Source getSource() {
        return mSource;
    }

    @NonNull
    public static SourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                            boolean attachToRoot, @Nullable Object component) {
        // Builds the binding while inflating; the parent and attach flag go to the inflater
        // unchanged.
        return ViewDataBinding.<SourceItemBinding>inflateInternal(inflater, R.layout.source_item, root, attachToRoot, component);
    }

    @NonNull
    public static SourceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SourceItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // With no parent the returned root is left detached, and the caller must add it to a
        // container.
        return ViewDataBinding.<SourceItemBinding>inflateInternal(inflater, R.layout.source_item,
                null, false, component);
    }

    public static SourceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SourceItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from source_item; the cast holds only for that layout.
        return (SourceItemBinding)bind(component, view, R.layout.source_item);
    }
}
