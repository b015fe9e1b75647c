/*
 * Shows IELTS writing vocabulary entries as collapsible panels in a RecyclerView. setItems appends
 * models to the internal list, RecyclerHolder.buildFor inflates each panel, and onBindViewHolder
 * collapses the panel, fills its three labels and HTML body, colours it by task, and registers it
 * with a shared ExpansionLayoutCollection. Because that collection is set to open only one panel,
 * expanding any row collapses the previously open one.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.ielts_writing_vocab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;

import java.util.ArrayList;
import java.util.List;

public class WritingVocabAdapter extends RecyclerView.Adapter<WritingVocabAdapter.RecyclerHolder> {

    private final List<WritingVocabModel> list = new ArrayList<>();
    /**
     * Shared by every bound row so the one-open-panel rule spans the whole list, not a single row.
     */
    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();

    public WritingVocabAdapter() {
        expansionsCollection.openOnlyOne(true);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerHolder.buildFor(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        // Collapsing first means a recycled holder that was open for an earlier row starts closed
        // for its new row.
        holder.bind(list.get(position));

        WritingVocabModel writing = list.get(position);
        holder.tv_task.setText(writing.mainTopic);
        holder.tv_type.setText(writing.subTopic1);
        holder.tv_topic.setText(writing.subTopic2);
        // Using the asset folder as base URL lets relative links or images in the HTML content
        // resolve to files in the app's assets.
        holder.wv_content.loadDataWithBaseURL("file:///android_asset/", writing.content, "text/html", "utf-8", null);

        // Rows whose main topic is exactly "Task 1" get blue labels and every other value gets
        // green; a null main topic throws here.
        if(writing.mainTopic.equals("Task 1")) {
            holder.tv_task.setBackgroundResource(R.color.md_blue_500);
            holder.tv_type.setBackgroundResource(R.color.md_blue_200);
        } else {
            holder.tv_task.setBackgroundResource(R.color.md_green_500);
            holder.tv_type.setBackgroundResource(R.color.md_green_200);
        }

        //add recycler item to expansion layout collection
        expansionsCollection.add(holder.getExpansionLayout());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each entry
     * twice.
     */
    public void setItems(List<WritingVocabModel> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public static final class RecyclerHolder extends RecyclerView.ViewHolder {

        private static final @LayoutRes
        int LAYOUT = R.layout.item_expansion_panel;

        /**
         * Inflates without attaching to the parent because RecyclerView adds the row itself.
         */
        public static RecyclerHolder buildFor(ViewGroup viewGroup) {

            return new RecyclerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT, viewGroup, false));
        }

        ExpansionLayout expansionLayout;
        TextView tv_task, tv_type, tv_topic;
        WebView wv_content;

        public RecyclerHolder(View itemView) {
            super(itemView);
            expansionLayout = itemView.findViewById(R.id.expansionLayout);
            tv_task = itemView.findViewById(R.id.tv_task);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_topic = itemView.findViewById(R.id.tv_topic);
            wv_content = itemView.findViewById(R.id.wv_content);
        }

        /**
         * The item argument is not read; all text and content are set in onBindViewHolder.
         */
        public void bind(Object item) {
            //start every bound panel collapsed, without animation
            expansionLayout.collapse(false);
        }

        public ExpansionLayout getExpansionLayout() {
            return expansionLayout;
        }
    }
}
