/*
 * Binds each PurchaseModel in the list to an item_purchase row showing its image, name,
 * description, price and a status text chosen from ePurchaseStatus. Each ViewHolder sets itself as
 * its row's click listener once, when created. It forwards taps, with the current adapter
 * position, to the ItemClickListener set through setClickListener. The adapter keeps the caller's
 * list itself, not a copy.
 */
package com.dranovo.englishvietnamesedictionary.inapp_purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private List<PurchaseModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public PurchaseAdapter(Context context, List<PurchaseModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_purchase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchaseModel purchaseModel = mData.get(position);
        holder.iv_purchase.setImageResource(purchaseModel.imageDrawable);
        holder.tv_purchase_name.setText(purchaseModel.name);
        holder.tv_purchase_des.setText(purchaseModel.des);
        holder.tv_purchase_price.setText(purchaseModel.price);
        // Any status other than PURCHASED, including null, shows the not-purchased text.
        holder.tv_purchase_status.setText(purchaseModel.ePurchaseStatus == EPurchaseStatus.PURCHASED
                ? R.string.purchase_status_purchased : R.string.purchase_status_not_purchased);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Non-static so onClick can read the adapter's mClickListener. The listener is read when the
     * tap happens, so a listener set after the rows exist still receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_purchase;
        TextView tv_purchase_name;
        TextView tv_purchase_des;
        TextView tv_purchase_price;
        TextView tv_purchase_status;

        ViewHolder(View itemView) {
            super(itemView);
            iv_purchase = itemView.findViewById(R.id.iv_purchase);
            tv_purchase_name = itemView.findViewById(R.id.tv_purchase_name);
            tv_purchase_des = itemView.findViewById(R.id.tv_purchase_des);
            tv_purchase_price = itemView.findViewById(R.id.tv_purchase_price);
            tv_purchase_status = itemView.findViewById(R.id.tv_purchase_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) if the row is tapped while it is being
            // removed; the listener receives that value unchanged.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
