/*
 * Renders a mixed list: AdView objects become banner rows, and every other item is cast to
 * WebsiteModel and shown as a website card. getItemViewType picks the row type from the item's
 * class, so the order of the caller's list decides where ads appear. Only website rows report
 * taps, and the reported position counts ad rows too.
 */
package com.dranovo.englishvietnamesedictionary.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.model.WebsiteModel;
import com.google.android.gms.ads.AdView;

import java.util.List;

// A list of websites with banner ads between them; a tap reports the position of a website row only.
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int WEBSITE_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;
    private Context context;
    /**
     * Holds both AdView and WebsiteModel instances; an item of any other type throws
     * ClassCastException when it is bound.
     */
    private List<Object> items;
    private Listener listener;

    public interface Listener {
        void onClick(int position);
    }

    public RecyclerViewAdapter(Context context, List<Object> items, int itemsPerAd, int adStartPosition) {
        this.context = context;
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof AdView ? BANNER_AD_VIEW_TYPE : WEBSITE_VIEW_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER_AD_VIEW_TYPE) {
            // Starts as an empty FrameLayout; the AdView is added at bind time, because a recycled
            // container may later hold a different ad.
            return new RecyclerView.ViewHolder(new FrameLayout(context)) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.card_learning_website, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof AdView) {
            FrameLayout adContainer = (FrameLayout) holder.itemView;
            AdView adView = (AdView) item;
            // Clears whatever ad the recycled container showed before.
            adContainer.removeAllViews();
            // An AdView can have only one parent, so it is detached from any earlier container
            // first; otherwise addView would throw IllegalStateException.
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            adContainer.addView(adView);
            return;
        }
        WebsiteModel website = (WebsiteModel) item;
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.iv_website_image)).setImageResource(website.imageResource);
        ((TextView) itemView.findViewById(R.id.tv_website_name)).setText(website.name);
        ((TextView) itemView.findViewById(R.id.tv_website_language)).setText(website.language);
        ((TextView) itemView.findViewById(R.id.tv_website_description)).setText(website.short_description);
        itemView.setOnClickListener(v -> {
            // The position includes ad rows: with an ad at 0, the first website reports 1, so the
            // listener must index the same mixed list.
            if (listener != null) listener.onClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
