/*
 * Shows a numbered list of IELTS items (questions or tips) in a RecyclerView, all styled with the
 * one skill type given at construction. onCreateViewHolder picks the row layout from the skill
 * type, and onBindViewHolder fills each row from the SpeakingModel at that position and tints it
 * with the matching colour pair. Row clicks go from ViewHolder to the ItemClickListener registered
 * with setClickListener, and the caller can then map the position back to a model with getItem.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.google.android.material.chip.Chip;

import java.util.List;

public class SpeakingAdapter extends RecyclerView.Adapter<SpeakingAdapter.ViewHolder> {

    /**
     * Backing list read by position; it is held by reference, so edits to it need a matching
     * notify call to show up.
     */
    private List<SpeakingModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Skill key shared by every row; it chooses the layout, the label text and the colours, and
     * must not be null because equals is called on it.
     */
    private String skill_type;

    // data is passed into the constructor
    SpeakingAdapter(Context context, List<SpeakingModel> data, String skill_type) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.skill_type = skill_type;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_ielts_test_speaking, parent, false);
        // The generic speaking layout is kept only when the skill type matches none of the four
        // known keys; any known key switches to the tips layout.
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_TIPS))
            view = mInflater.inflate(R.layout.item_ielts_test_tips, parent, false);
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1))
            view = mInflater.inflate(R.layout.item_ielts_test_tips, parent, false);
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T2))
            view = mInflater.inflate(R.layout.item_ielts_test_tips, parent, false);
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING))
            view = mInflater.inflate(R.layout.item_ielts_test_tips, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SpeakingModel item = mData.get(position);
        // Shows a 1-based number, so position 0 is displayed as "1".
        holder.tv_order.setText("" + (position + 1));
        // The flag-taking fromHtml overload exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tv_title.setText(Html.fromHtml(item.question, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.tv_title.setText(Html.fromHtml(item.question));
        }
        holder.tv_type.setText(skill_type);

        // Fallback colours for a skill type that matches none of the keys below; each known key
        // overrides both values.
        int colorLight = R.color.tqd_teal_light;
        int colorPrimary = R.color.md_red_400;

        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING)) {
            colorLight = SpeakingRVActivity.COLOR_SPEAKING_LIGHT;
            colorPrimary = SpeakingRVActivity.COLOR_SPEAKING_PRIMARY;
        } else if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T2)) {
            colorLight = SpeakingRVActivity.COLOR_WRITING_LIGHT;
            colorPrimary = SpeakingRVActivity.COLOR_WRITING_PRIMARY;
        } else if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1)) {
            colorLight = SpeakingRVActivity.COLOR_WRITING_LIGHT;
            colorPrimary = SpeakingRVActivity.COLOR_WRITING_PRIMARY;
        } else if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_TIPS)) {
            colorLight = SpeakingRVActivity.COLOR_TIPS_LIGHT;
            colorPrimary = SpeakingRVActivity.COLOR_TIPS_PRIMARY;
        }

        // Badge, labels and card border use the primary colour, while header and content
        // backgrounds use the light one.
        holder.tv_order.setBackgroundTintList(ContextCompat.getColorStateList(holder.tv_order.getContext(), colorPrimary));
        holder.tv_type.setTextColor(holder.tv_type.getResources().getColor(colorPrimary));
        holder.tv_type_detail.setText(item.type_detail);
        holder.tv_type_detail.setTextColor(holder.tv_type.getResources().getColor(colorPrimary));
        holder.cv_container.setBackgroundTintList(ContextCompat.getColorStateList(holder.ll_header.getContext(), colorPrimary));
        holder.ll_header.setBackgroundTintList(ContextCompat.getColorStateList(holder.ll_header.getContext(), colorLight));
        holder.ll_content.setBackgroundTintList(ContextCompat.getColorStateList(holder.ll_content.getContext(), colorLight));

        // Rows at or past the free limit get the pro label; with a limit of 5, positions 0-4
        // (shown as 1-5) stay free and position 5 onward shows it. The else branch is needed
        // because recycled views may still carry VISIBLE from an earlier row.
        if (position > SpeakingRVActivity.SPEAKING_FREE_ITEM_LIMIT - 1) {
            holder.tv_pro_version.setVisibility(View.VISIBLE);

        } else {
            holder.tv_pro_version.setVisibility(View.GONE);
        }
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
        TextView tv_pronunc;
        TextView tv_title_vi;
        TextView tv_type;
        TextView tv_type_detail;
        Chip chip_pro_only;
        ImageView iv_icon;
        LinearLayout ll_separator;
        CardView cv_container;
        LinearLayout ll_header;
        LinearLayout ll_content;
        TextView tv_pro_version;

        ViewHolder(View itemView) {
            super(itemView);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_pronunc = itemView.findViewById(R.id.tv_pronunc);
            tv_title_vi = itemView.findViewById(R.id.tv_title_vi);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_type_detail = itemView.findViewById(R.id.tv_type_detail);
            chip_pro_only = itemView.findViewById(R.id.chip_pro_only);
            ll_separator = itemView.findViewById(R.id.ll_separator);
            cv_container = itemView.findViewById(R.id.cv_container);
            ll_header = itemView.findViewById(R.id.ll_header);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_pro_version = itemView.findViewById(R.id.tv_pro_version);

            itemView.setOnClickListener(this);
        }

        /**
         * Reports the holder's current adapter position and does nothing while no listener is set.
         */
        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    SpeakingModel getItem(int id) {
        return mData.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
