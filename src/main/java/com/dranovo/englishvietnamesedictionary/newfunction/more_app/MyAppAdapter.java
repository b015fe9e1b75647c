package com.dranovo.englishvietnamesedictionary.newfunction.more_app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class MyAppAdapter extends RecyclerView.Adapter<MyAppAdapter.ViewHolder> {
    private List<MyAppModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    MyAppAdapter(Context context, List<MyAppModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_more_app, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextViews in each row
    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        MyAppModel myAppModel = mData.get(position);
        holder.tv_more_app_order.setText(position + 1 + "");
        holder.tv_app_name.setText(myAppModel.name);
        holder.tv_app_des.setText(myAppModel.des);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_more_app_order;
        TextView tv_app_name;
        TextView tv_app_des;

        ViewHolder(View itemView) {
            super(itemView);
            tv_more_app_order = itemView.findViewById(R.id.tv_more_app_order);

            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            tv_app_des = itemView.findViewById(R.id.tv_app_des);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null)mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    MyAppModel getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // the host implements this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
