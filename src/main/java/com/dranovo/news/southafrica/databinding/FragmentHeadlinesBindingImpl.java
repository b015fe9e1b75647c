/*
 * Concrete binding for fragment_headlines, with no variables or expressions. The constructor takes
 * the tab layout and view pager from their id slots, keeps the id-less root LinearLayout from slot
 * 0, and marks everything dirty. executeBindings only clears that flag.
 */
package com.dranovo.news.southafrica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dranovo.news.southafrica.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentHeadlinesBindingImpl extends FragmentHeadlinesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings. Slot 0 is the root, so the two id'd views
        // take 1 and 2, and the total of three is passed in the constructor.
        sViewsWithIds.put(R.id.tablayout_headlines, 1);
        sViewsWithIds.put(R.id.viewpager_headlines, 2);
    }
    /**
     * Pending-work bits: -1 at construction, 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root layout has no id, so it is reachable only through slot 0 of the mapped array and is
     * kept here, not in the public base fields.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHeadlinesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHeadlinesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag on the root is needed only during mapping; setRootTag then links the root
        // view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared for this layout, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to run, so a rebind only marks the binding clean;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
