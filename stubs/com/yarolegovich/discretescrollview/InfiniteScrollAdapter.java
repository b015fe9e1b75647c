// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview): repeats the wrapped adapter's items
// without end either way.
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private static final int REPEATS = 10000;
    private final RecyclerView.Adapter<T> wrapped;

    private InfiniteScrollAdapter(RecyclerView.Adapter<T> wrapped) {
        this.wrapped = wrapped;
    }

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    public int getRealPosition(int position) {
        return position % wrapped.getItemCount();
    }

    // The first item of the middle repetition, where scrolling starts
    int getCenterPosition() {
        return wrapped.getItemCount() * (REPEATS / 2);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        wrapped.onBindViewHolder(holder, getRealPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(getRealPosition(position));
    }

    @Override
    public int getItemCount() {
        // The count is finite here: the wrapped count times 10000, so 5 items give 50000 rows. The
        // library instead reports Integer.MAX_VALUE for a list it makes infinite.
        return wrapped.getItemCount() * REPEATS;
    }
}
