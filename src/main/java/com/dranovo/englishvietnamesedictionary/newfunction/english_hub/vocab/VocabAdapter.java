/*
 * Displays VocabModel entries in a RecyclerView, one item_vocab row each, with a 1-based order
 * number, the word, meaning, pronunciation and type. The caller's list is kept by reference and
 * read by position, so getItem(i) returns the same object bound to row i. Row taps go out through
 * ItemClickListener with the row's adapter position, and the listener maps that position back to
 * an entry with getItem.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.google.android.material.chip.Chip;

import java.util.List;

public class VocabAdapter extends RecyclerView.Adapter<VocabAdapter.ViewHolder> {

    private List<VocabModel> mData;
    private LayoutInflater mInflater;
    /**
     * Null until setClickListener is called; ViewHolder.onClick checks for null, so taps before
     * then are ignored.
     */
    private ItemClickListener mClickListener;

    VocabAdapter(Context context, List<VocabModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        View view = mInflater.inflate(R.layout.item_vocab, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VocabModel myItem = mData.get(position);

        // position + 1 is summed before the string concatenation, so position 4 shows "5" rather
        // than "41".
        holder.tv_order.setText(position + 1 + "");
        holder.tv_title.setText(myItem.word);
        holder.tv_title_vi.setText(myItem.meaning);

        holder.tv_pronunc.setText(myItem.pronunc);

        holder.tv_type.setText(myItem.type);

        if (myItem.type.equals("3000") || myItem.type.equals("ielts") || myItem.type.equals("toefl")) {

        } else if (myItem.type.equals("toeic")) {

        }

        // The pro-only chip shows only for Story or Essay items from the sixth row on (position 5
        // and later). For the 3000, ielts, toefl and toeic types built by VocabRVFragment it stays
        // gone. Both branches set visibility because a recycled holder keeps the value from its
        // previous row.
        if ((myItem.type.equals("Story") ||
                myItem.type.equals("Essay")) && position >= 5) {
            holder.chip_pro_only.setVisibility(View.VISIBLE);
        } else {
            holder.chip_pro_only.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_order;
        TextView tv_title;
        TextView tv_title_vi;
        TextView tv_pronunc;
        TextView tv_type;
        ImageView iv_icon;
        Chip chip_pro_only;

        ViewHolder(View itemView) {
            super(itemView);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_pronunc = itemView.findViewById(R.id.tv_pronunc);
            tv_title_vi = itemView.findViewById(R.id.tv_title_vi);
            tv_type = itemView.findViewById(R.id.tv_type);
            chip_pro_only = itemView.findViewById(R.id.chip_pro_only);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current position, which the listener hands back
            // to getItem.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    VocabModel getItem(int id) {
        return mData.get(id);
    }

    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
