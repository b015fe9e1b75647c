package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class GrammarTipAdapter extends RecyclerView.Adapter<GrammarTipAdapter.ViewHolder> {

    private List<GrammarTipModel> mData;
    private LayoutInflater mInflater;
    /**
     * Null until setClickListener is called, and taps are ignored until then.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    GrammarTipAdapter(Context context, List<GrammarTipModel> data) {
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, so later changes to it need a notify call to
        // show.
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself.
        View view = mInflater.inflate(R.layout.item_grammar_tip, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GrammarTipModel tip = mData.get(position);
        // The label comes from the row position, not the model, so position 0 shows "Tip 1" and
        // the numbers shift when rows are inserted or removed.
        holder.tv_order.setText("Tip " + (position + 1));
        holder.tv_item_name.setText(tip.name);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_order;
        TextView tv_item_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be RecyclerView.NO_POSITION (-1) while an update is pending, and
            // getItem would throw for it.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    GrammarTipModel getItem(int position) {
        return mData.get(position);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
