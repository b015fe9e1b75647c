/*
 * Binds parallel arrays into RecyclerView rows: the row at position i takes the image, name,
 * language and description at index i of each array. Rows are inflated from the layout resource
 * passed in. names.length sets the row count, so every array that is read must be at least that
 * long. A tap on a row goes to the Listener set with setListener, if one is set.
 */
package com.dranovo.englishvietnamesedictionary.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

// A list of websites, each with its image, name, language and short description, in the given item layout.
public class CaptionedImagesAdapter extends RecyclerView.Adapter<CaptionedImagesAdapter.ViewHolder> {
    private String[] names;
    private int[] imageIds;
    private String[] urls;
    private String[] languages;
    private String[] shortDescriptions;
    private int itemLayoutRes;
    private Listener listener;

    public interface Listener {
        void onClick(int position);
    }

    public CaptionedImagesAdapter(String[] names, int[] imageIds, String[] urls, String[] languages,
                                  String[] shortDescriptions, int itemLayoutRes) {
        this.names = names;
        this.imageIds = imageIds;
        this.urls = urls;
        this.languages = languages;
        this.shortDescriptions = shortDescriptions;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.iv_website_image.setImageResource(imageIds[position]);
        holder.tv_website_name.setText(names[position]);
        holder.tv_website_language.setText(languages[position]);
        holder.tv_website_description.setText(shortDescriptions[position]);
        // getAdapterPosition is read when the tap happens, not when the row is bound, so the index
        // follows the row if the list changes. It can be NO_POSITION (-1) while the row is being
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // If imageIds, languages or shortDescriptions is shorter than names, onBindViewHolder
        // throws ArrayIndexOutOfBoundsException for the extra positions.
        return names.length;
    }

    /**
     * Looks up each child view once per inflated row, so rebinding does not repeat findViewById.
     * The ids must exist in the item layout given to the adapter, or the fields stay null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_website_image;
        TextView tv_website_name, tv_website_language, tv_website_description;

        ViewHolder(View itemView) {
            super(itemView);
            iv_website_image = itemView.findViewById(R.id.iv_website_image);
            tv_website_name = itemView.findViewById(R.id.tv_website_name);
            tv_website_language = itemView.findViewById(R.id.tv_website_language);
            tv_website_description = itemView.findViewById(R.id.tv_website_description);
        }
    }
}
