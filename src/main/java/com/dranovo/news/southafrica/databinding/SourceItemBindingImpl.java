/*
 * Fills a source_item row from a Source: its name, its description, a line combining category and
 * country, and its image. Setting a Source or calling invalidateAll sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those flags under a lock, reads the
 * Source once, and pushes all four values to the views if any bit in 0x3 was set.
 */
package com.dranovo.news.southafrica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranovo.news.southafrica.BR;
import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.models.Source;
import com.dranovo.news.southafrica.utils.BindingUtils;

public class SourceItemBindingImpl extends SourceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // btn_open has no binding expression, so it is found by id and stored in slot 5.
        sViewsWithIds.put(R.id.btn_open, 5);
    }

    /**
     * The value -1 sets every bit so the first pass rebinds everything. setSource sets bit 0 and
     * invalidateAll sets bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public SourceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the image, 2 the name, 3 the category line, 4 the
        // description and 5 the open button. The casts in the private constructor must match this
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SourceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.ivSourceImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSourceCategory.setTag(null);
        this.tvSourceDesc.setTag(null);
        this.tvSourceName.setTag(null);
        setRootTag(root);
        // Queues the first pass, which runs with a null Source unless one is set before it
        // executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than BR.source returns false and changes nothing.
        if (BR.source == variableId) {
            setSource((Source) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSource(@Nullable Source Source) {
        this.mSource = Source;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.source);
        // The views change when the requested rebind runs, not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together, so a setSource racing with this pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        String sourceSourceCountry = null;
        String sourceName = null;
        String sourceCategory = null;
        String sourceCountry = null;
        String sourceUrlToImage = null;
        Source source = mSource;
        String sourceDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null Source leaves every string null, and those nulls still reach the views
                // below.
                if (source != null) {
                    // read source.name
                    sourceName = source.getName();
                    // read source.description
                    sourceDescription = source.getDescription();
                    // read source.category
                    sourceCategory = source.getCategory();
                    // read source.country
                    sourceCountry = source.getCountry();
                    // read source.urlToImage
                    sourceUrlToImage = source.getUrlToImage();
                }


                // read BindingUtils.getSourceName(source.category, source.country)
                sourceSourceCountry = BindingUtils.getSourceName(sourceCategory, sourceCountry);
        }
        // Guarded by the same mask, so either all four views are updated or none are.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.loadSourceImage(this.ivSourceImage, sourceUrlToImage);
            TextViewBindingAdapter.setText(this.tvSourceCategory, sourceSourceCountry);
            TextViewBindingAdapter.setText(this.tvSourceDesc, sourceDescription);
            TextViewBindingAdapter.setText(this.tvSourceName, sourceName);
        }
    }
}
