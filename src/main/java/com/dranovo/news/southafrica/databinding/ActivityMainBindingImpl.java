/*
 * Concrete binding for the main layout, which has no variables. It wires the root DrawerLayout,
 * the included content binding and the navigation view. Each invalidate, pending check and execute
 * is forwarded to the included binding.
 */
package com.dranovo.news.southafrica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dranovo.news.southafrica.R;
import com.google.android.material.navigation.NavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers for views found by id; slot 0 is the root, hence the 3 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_main, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }
    /**
     * One bit marks the layout dirty: -1 before the first invalidateAll, 0 after bindings run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final DrawerLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , ContentMainBinding.bind((View) bindings[1])
            , (NavigationView) bindings[2]
            );
        this.mboundView0 = (DrawerLayout) bindings[0];
        // The layout's lookup tag is cleared once it has been matched; setRootTag then records
        // this binding on the root.
        this.mboundView0.setTag(null);
        // Registers this binding as the parent of the included binding.
        setContainedBinding(this.contentMain);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        contentMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return contentMain.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentMain);
    }
}
