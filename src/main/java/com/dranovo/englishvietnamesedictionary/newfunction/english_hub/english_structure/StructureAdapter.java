/*
 * Adapts a list of StructureModel entries to a RecyclerView, one row per entry. onCreateViewHolder
 * inflates the item layout and caches its two text views in ViewHolder, and onBindViewHolder fills
 * them with the entry's struct text and its 1-based order number.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.english_structure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class StructureAdapter extends RecyclerView.Adapter<StructureAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    private List<StructureModel> data;

    public StructureAdapter(List<StructureModel> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_english_structure, parent, false);

        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The order label is the adapter position plus one, so position 0 shows "1" and position 4
        // shows "5"; the empty string concatenation turns the int into text.
        final int REAL_POS = position;
        holder.tv_structure.setText(data.get(position).struct);
        holder.tv_structure_order.setText((REAL_POS + 1) + "");
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, MotionEvent motionEvent);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row so binding a recycled row does not search the view tree
         * again.
         */
        private TextView tv_structure, tv_structure_order;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_structure = itemView.findViewById(R.id.tv_structure);
            tv_structure_order = itemView.findViewById(R.id.tv_structure_order);
        }
    }
}
