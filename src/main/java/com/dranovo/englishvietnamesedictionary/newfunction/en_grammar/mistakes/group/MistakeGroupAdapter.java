/*
 * Feeds a RecyclerView one row per MistakeGroupModel in the list given at construction, showing a
 * 1-based group number, the group's name and its size. Holders are inflated once and then rebound
 * as rows scroll. Each holder handles its own row's clicks and forwards them, with the row's
 * adapter position, to whichever ItemClickListener was last set.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class MistakeGroupAdapter extends RecyclerView.Adapter<MistakeGroupAdapter.ViewHolder> {

    /**
     * Held by reference, so rows change on screen only after the adapter is notified of edits to
     * this list.
     */
    private List<MistakeGroupModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    MistakeGroupAdapter(Context context, List<MistakeGroupModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_mistake_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MistakeGroupAdapter.ViewHolder holder, int position) {
        MistakeGroupModel model = mData.get(position);
        // The number comes from the position, not the model, so position 0 shows "Group: 1" and
        // numbers shift if items are reordered.
        holder.tv_order.setText("Group: " + (position + 1));
        holder.tv_group_name.setText(model.groupName);
        holder.tv_group_size.setText("Size: " + model.groupSize);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Takes an adapter position, such as the one passed to onItemClick; an out-of-range value
     * throws from List.get.
     */
    MistakeGroupModel getItem(int id) {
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
        TextView tv_group_name;
        TextView tv_group_size;

        ViewHolder(View itemView) {
            super(itemView);
            tv_order =  itemView.findViewById(R.id.tv_order);
            tv_group_name =  itemView.findViewById(R.id.tv_group_name);
            tv_group_size =  itemView.findViewById(R.id.tv_group_size);
            // Registering here, rather than in onBindViewHolder, sets the listener once per
            // recycled view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Taps before setClickListener is called are dropped; the position can be NO_POSITION
            // (-1) while a layout update is pending, and it is passed on unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
