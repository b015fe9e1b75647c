// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview): a carousel over RecyclerView that
// snaps one item to the centre and tells its listeners which item is there.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ScaleTransformer transformer;
    private int currentPosition = NO_POSITION;

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformer();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) notifyCurrentItem();
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(
                orientation == DSVOrientation.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof InfiniteScrollAdapter) scrollToPosition(((InfiniteScrollAdapter<?>) adapter).getCenterPosition());
    }

    /**
     * Empty in this stub, so the duration has no effect; DiscreteScrollView uses it as the length
     * of the scroll to an item.
     */
    public void setItemTransitionTimeMillis(int millis) {
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Ignored here; the snap helper moves one page per fling. DiscreteScrollView, with this set,
     * lets a fling pass several items.
     */
    public void setSlideOnFling(boolean slideOnFling) {
    }

    private void applyTransformer() {
        if (transformer == null) return;
        boolean horizontal = ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL;
        float center = (horizontal ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            float size = horizontal ? child.getWidth() : child.getHeight();
            transformer.transformItem(child, size == 0 ? 0 : (childCenter - center) / size);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        View snapped = snapHelper.findSnapView(getLayoutManager());
        if (snapped == null) return;
        int position = getChildAdapterPosition(snapped);
        if (position == currentPosition) return;
        currentPosition = position;
        for (OnItemChangedListener listener : listeners) listener.onCurrentItemChanged(getChildViewHolder(snapped), position);
    }
}
