/*
 * Feeds a RecyclerView one row per MistakeItemModel, showing the row's 1-based number and the
 * item's name. Rows are inflated once per holder and rebound while scrolling. Each holder forwards
 * its row's clicks, with the adapter position, to the ItemClickListener set through
 * setClickListener, if any.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class MistakeItemAdapter extends RecyclerView.Adapter<MistakeItemAdapter.ViewHolder> {

    private List<MistakeItemModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    MistakeItemAdapter(Context context, List<MistakeItemModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mistake_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MistakeItemAdapter.ViewHolder holder, int position) {
        MistakeItemModel model = mData.get(position);
        // Appending "" turns the number into text; passing the bare int to setText would look it
        // up as a string resource id instead. Position 4 shows "5".
        holder.tv_order.setText((position + 1) + "");
        holder.tv_item_name.setText(model.name);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Expects an adapter position; List.get throws for values outside 0 to size minus one.
     */
    MistakeItemModel getItem(int id) {
        return mData.get(id);
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_order;
        TextView tv_item_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_order =  itemView.findViewById(R.id.tv_order);
            tv_item_name =  itemView.findViewById(R.id.tv_item_name);
            // Set once per holder, so rebinding a recycled view keeps the same handler.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With no listener set the tap is ignored; a pending layout can yield NO_POSITION
            // (-1), which callers receive as is.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
