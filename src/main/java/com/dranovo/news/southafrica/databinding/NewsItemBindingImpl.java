/*
 * Copies an Article's title, its source name with publish time, and its image URLs into the views
 * of a news_item row. setNews stores the Article, sets bit 0 of mDirtyFlags and requests a rebind,
 * while invalidateAll sets bit 1. executeBindings later takes and clears these flags under a lock
 * and, if either bit was set, reads the Article once and updates all three bound views. The flags
 * are shared between callers and the rebind pass, so every access to them is synchronized.
 */
package com.dranovo.news.southafrica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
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
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.models.ArticleSource;
import com.dranovo.news.southafrica.utils.BindingUtils;

import java.sql.Timestamp;

public class NewsItemBindingImpl extends NewsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id, and iv_options lands in slot
        // 4 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_options, 4);
    }

    /**
     * Starts with every bit set, so the first executeBindings pass treats all values as changed.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public NewsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 is the root layout, 1 the title, 2 the image, 3 the source
        // text and 4 the options button. The private constructor's casts must follow this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.ivNewsImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNewsSource.setTag(null);
        this.tvNewsTitle.setTag(null);
        // Links the root view to this binding so that a later bind on the same view returns it.
        setRootTag(root);
        // Queues a first pass even before any Article is set, so the views first receive null
        // values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of OR-ing, but the value 2 still passes the 0x3 test in
            // executeBindings.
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
        // Only BR.news is recognised; any other id leaves the binding unchanged and returns false.
        boolean variableSet = true;
        if (BR.news == variableId) {
            setNews((Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNews(@Nullable Article News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.news);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are tracked and a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a setNews that arrives during this
            // pass sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        Article news = mNews;
        String newsSourceAndTime = null;
        Timestamp newsPublishedAt = null;
        ArticleSource newsSource = null;
        String newsSourceName = null;
        String newsUrlToImage = null;
        String newsUrl = null;
        String newsTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Article every value stays null and is still passed to the adapters
                // below.
                if (news != null) {
                    // read news.publishedAt
                    newsPublishedAt = news.getPublishedAt();
                    // read news.url
                    newsUrl = news.getUrl();
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.source
                    newsSource = news.getSource();
                    // read news.urlToImage
                    newsUrlToImage = news.getUrlToImage();
                }


                if (newsSource != null) {
                    // read news.source.name
                    newsSourceName = newsSource.getName();
                }


                // read BindingUtils.getSourceAndTime(news.source.name, news.publishedAt)
                newsSourceAndTime = BindingUtils.getSourceAndTime(newsSourceName, newsPublishedAt);
        }
        // Uses the same mask as above, so a dirty pass updates all three views together and a
        // clean pass touches none.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingUtils.loadThumbnailImage(this.ivNewsImage, newsUrlToImage, newsUrl);
            TextViewBindingAdapter.setText(this.tvNewsSource, newsSourceAndTime);
            TextViewBindingAdapter.setText(this.tvNewsTitle, newsTitle);
        }
    }
}
