/*
 * Holds the views of the content_main layout as typed final fields: the coordinator root, the
 * bottom navigation bar and the toolbar. The generated subclass passes them in once through its
 * constructor. bind wraps a view that is already inflated from content_main by asking data binding
 * for the matching subclass.
 */
package com.dranovo.news.southafrica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranovo.news.southafrica.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ContentMainBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final BottomNavigationView navigation;
    @NonNull
    public final Toolbar toolbar;

    protected ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 CoordinatorLayout coordinator, BottomNavigationView navigation, Toolbar toolbar) {
        // The local field count is how many observable objects this binding watches; the subclass
        // passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.navigation = navigation;
        this.toolbar = toolbar;
    }

    public static ContentMainBinding bind(@NonNull View view) {
        return (ContentMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.content_main);
    }
}
