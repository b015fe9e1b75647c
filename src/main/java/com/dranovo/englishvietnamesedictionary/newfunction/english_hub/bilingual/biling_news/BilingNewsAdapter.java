/*
 * Binds a list of bilingual items to RecyclerView rows that show a 1-based order number, English
 * and Vietnamese titles and a type label. The type picks an icon and a tint colour and decides
 * whether a pro-only chip appears. Row clicks go from each ViewHolder to an optional
 * ItemClickListener with the adapter position, which callers can pass back to getItem to fetch the
 * model.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranovo.englishvietnamesedictionary.R;
import com.google.android.material.chip.Chip;

import java.util.List;

// Adapter
public class BilingNewsAdapter extends RecyclerView.Adapter<BilingNewsAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself, not a copy, so later changes to it show only after the
     * caller notifies the adapter.
     */
    private List<BilingNewsModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    BilingNewsAdapter(Context context, List<BilingNewsModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_biling_news, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        BilingNewsModel bilingNewsModel = mData.get(pos);
        // Positions are 0-based, so the first row shows "1".
        holder.tv_order.setText((pos + 1) + "");
        holder.tv_title.setText(bilingNewsModel.title_en);
        holder.tv_title_vi.setText(bilingNewsModel.title_vi);
        if (bilingNewsModel.type == null) {
            // Writes the default back into the model, so null types read as "News" from here on
            // and the equals checks below never see null.
            bilingNewsModel.type = "News";
        }
        holder.tv_type.setText(bilingNewsModel.type);

        // Defaults used for "News" and any type other than "Story" or "Essay".
        int drawable = R.drawable.english_hub_bilingual;
        int colorId = R.color.md_red_400;
        if (bilingNewsModel.type.equals("Story")) {
            drawable = R.drawable.bilingual_story;
            colorId = R.color.md_green_500;
        } else if (bilingNewsModel.type.equals("Essay")) {
            drawable = R.drawable.bilingual_essay;
            colorId = R.color.md_deep_purple_500;
        }

        Glide.with(holder.itemView.getContext())
                .load(drawable)
                .into(holder.iv_icon);

        if (bilingNewsModel.type.equals("Story") || bilingNewsModel.type.equals("Essay")) {
            // For stories and essays the first three rows (positions 0 to 2) stay free; from
            // position 3, the fourth row, the chip is shown.
            if (pos > 2) {
                holder.chip_pro_only.setVisibility(View.VISIBLE);
            } else {
                // Set in both branches because recycled holders keep the visibility from their
                // previous row.
                holder.chip_pro_only.setVisibility(View.GONE);
            }
        } else {
            // News items are never pro-only
            holder.chip_pro_only.setVisibility(View.GONE);
        }


        // The icon background and the order badge share the type colour.
        holder.iv_icon.setBackgroundTintList(ContextCompat.getColorStateList(holder.iv_icon.getContext(), colorId));
        holder.tv_order.setBackgroundTintList(ContextCompat.getColorStateList(holder.iv_icon.getContext(), colorId));
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_order;
        TextView tv_title;
        TextView tv_title_vi;
        TextView tv_type;
        ImageView iv_icon;
        Chip chip_pro_only;


        ViewHolder(View itemView) {
            super(itemView);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_title_vi = itemView.findViewById(R.id.tv_title_vi);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            chip_pro_only = itemView.findViewById(R.id.chip_pro_only);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the position at click time, which indexes mData directly for getItem.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    BilingNewsModel getItem(int id) {
        // Throws IndexOutOfBoundsException from the list if the position is outside mData.
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callers implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
