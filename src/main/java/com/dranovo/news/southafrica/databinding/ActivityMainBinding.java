/*
 * Abstract binding for the main activity layout. It exposes the included content binding and the
 * navigation drawer view as fields, filled once by the constructor; the concrete subclass supplies
 * them from the inflated views.
 */
package com.dranovo.news.southafrica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ContentMainBinding contentMain;
    @NonNull
    public final NavigationView navView;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ContentMainBinding contentMain, NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        this.navView = navView;
    }
}
