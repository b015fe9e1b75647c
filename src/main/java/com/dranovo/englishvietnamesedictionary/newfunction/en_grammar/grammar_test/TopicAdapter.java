/*
 * RecyclerView adapter that lists grammar topics in one of two modes, exercises or test, fixed by
 * the questionType given to the constructor. The mode picks the row layout, the title prefix and
 * the card colour. Each row shows the saved score, read from SharedPrefUtil under a key built from
 * the mode and the row position. Rows at or past FREE_ITEM_LIMIT show a pro badge. Row clicks are
 * passed to the ItemClickListener set through setClickListener.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.SharedPrefUtil;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {

    private List<TopicModel> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    String questionType;

    // data is passed into the constructor
    public TopicAdapter(Context context, List<TopicModel> data, String questionType) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.questionType = questionType;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // questionType is the same for every row, so viewType is ignored and all rows share one
        // layout; any value other than GRAMMAR_EXERCISES gets the test layout.
        if (questionType.equals(TopicsActivity.GRAMMAR_EXERCISES)) {
            View view = mInflater.inflate(R.layout.item_grammar_topic_exercises, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else {
            View view = mInflater.inflate(R.layout.item_grammar_topic_test, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches are needed because holders are recycled and would otherwise keep an
        // earlier row's badge. Positions are zero-based, so with a limit of 5, rows 0 to 4 hide
        // the badge and row 5 onward shows it.
        if(position < TopicsActivity.FREE_ITEM_LIMIT){
            holder.tv_pro_version.setVisibility(View.GONE);
        }else{
            holder.tv_pro_version.setVisibility(View.VISIBLE);
        }
        TopicModel topicModel = mData.get(position);
        holder.tv_topic_des.setText(topicModel.des);

        int colorBg = holder.cv_item_grammar.getResources().getColor(R.color.colorPrimary);
        // If questionType matches neither constant, these defaults stay: an empty mode in the key,
        // the primary colour, and the topic name text is never set.
        String keyFilter = "";
        if (questionType.equals(TopicsActivity.GRAMMAR_EXERCISES)) {
            keyFilter = TopicsActivity.GRAMMAR_EXERCISES;
            holder.tv_topic_name.setText("Exercises " + topicModel.name);
            colorBg = holder.cv_item_grammar.getResources().getColor(R.color.colorPrimary);

        } else if (questionType.equals(TopicsActivity.GRAMMAR_TEST)) {
            keyFilter = TopicsActivity.GRAMMAR_TEST;
            holder.tv_topic_name.setText("Test " + topicModel.name);
            colorBg = holder.cv_item_grammar.getResources().getColor(R.color.md_green_600);
        }
        holder.cv_item_grammar.setCardBackgroundColor(colorBg);

        // The key joins the shared prefix, the mode and the zero-based position, so the third test
        // row reads prefix + GRAMMAR_TEST + "2". It uses the position, not topic_order, which
        // starts at 1.
        String pref_topic_key = TopicsActivity.SHARED_PREF_KEY + keyFilter + position;
        int resultScore = SharedPrefUtil.getInstance().get(pref_topic_key, Integer.class);

        // A saved score of 0 shows "not test", so a score of zero looks the same as a topic not
        // yet taken. Any other score shows against QUESTION_NUMBER_PER_TOPIC, for example 7/10
        // when that constant is 10.
        if (resultScore == 0) {
            holder.tv_topic_order.setText(String.format("%s", "not test"));
        } else {
            holder.tv_topic_order.setText(String.format("%d/%d", resultScore, TopicsFragment.QUESTION_NUMBER_PER_TOPIC));
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv_item_grammar;
        TextView tv_topic_order, tv_topic_name, tv_topic_des, tv_pro_version;

        ViewHolder(View itemView) {
            super(itemView);
            cv_item_grammar = itemView.findViewById(R.id.cv_item_grammar);
            tv_topic_order = itemView.findViewById(R.id.tv_topic_order);
            tv_topic_name = itemView.findViewById(R.id.tv_topic_name);
            tv_topic_des = itemView.findViewById(R.id.tv_topic_des);
            tv_pro_version = itemView.findViewById(R.id.tv_pro_version);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks made before a listener is set are dropped. The position passed on can be
            // RecyclerView.NO_POSITION while the row is being updated.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    TopicModel getItem(int id) {
        // id is a zero-based adapter position; an out-of-range value throws from List.get.
        return mData.get(id);
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
