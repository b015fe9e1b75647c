package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class VerbAdapter extends RecyclerView.Adapter<VerbAdapter.ViewHolder> {

    private List<IrregularVerbModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    VerbAdapter(Context context, List<IrregularVerbModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_irregular_verb, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IrregularVerbModel irregular_verb = mData.get(position);
        holder.tv_verb_order.setText(position + 1 + "");
        holder.tv_verb_present.setText(irregular_verb.present);
        holder.tv_verb_past_simple.setText(irregular_verb.pastSimple);
        holder.tv_verb_past_participle.setText(irregular_verb.pastParticiple);
        holder.tv_verb_phonic.setText(irregular_verb.phonic);

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_verb_order;
        TextView tv_verb_present;
        TextView tv_verb_past_simple;
        TextView tv_verb_past_participle;
        TextView tv_verb_phonic;

        ViewHolder(View itemView) {
            super(itemView);
            tv_verb_order = itemView.findViewById(R.id.tv_verb_order);
            tv_verb_present = itemView.findViewById(R.id.tv_verb_present);
            tv_verb_past_simple = itemView.findViewById(R.id.tv_verb_past_simple);
            tv_verb_past_participle = itemView.findViewById(R.id.tv_verb_past_participle);
            tv_verb_phonic = itemView.findViewById(R.id.tv_verb_phonic);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    IrregularVerbModel getItem(int position) {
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
