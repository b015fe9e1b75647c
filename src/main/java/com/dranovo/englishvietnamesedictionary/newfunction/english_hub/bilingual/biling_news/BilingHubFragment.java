/*
 * Builds a vertical list of three bilingual reading categories and sends each tap on a row to
 * another screen. onCreateView gets the fixed rows from initData and hands them to the nested
 * BilingHubAdapter. It also registers a listener that the adapter's row holders call with the
 * tapped adapter position. That position index is the only link between a row and its destination,
 * so the row order in initData and the branches in the listener must stay in step.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_hub.GrammarHubActivity;

import java.util.ArrayList;
import java.util.List;

public class BilingHubFragment extends Fragment {

    View root;
    RecyclerView rv_biling_hub;
    BilingHubAdapter.ItemClickListener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_biling_hub, container, false);
        rv_biling_hub = root.findViewById(R.id.rv_biling_hub);

        // data to populate the RecyclerView with
        List<BilingHubModel> bilingHubModels = initData();

        // set up the RecyclerView
        BilingHubAdapter adapter = new BilingHubAdapter(getContext(), bilingHubModels);
        // The list is vertical and not reversed, so the first model from initData is drawn at the
        // top and is the row the listener receives as position 0.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rv_biling_hub.setLayoutManager(linearLayoutManager);

        rv_biling_hub.setAdapter(adapter);
        // Positions map by index: 0 sends "NEWS", 1 sends "STORY" and 2 sends "ESSAY" under
        // BilingNewsActivity.KEY_BILING_TYPE, and any other position opens GrammarHubActivity with
        // no extra.
        itemClickListener = new BilingHubAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // open the bilingual list for the chosen category
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), BilingNewsActivity.class);
                    intent.putExtra(BilingNewsActivity.KEY_BILING_TYPE, "NEWS");
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(getActivity(), BilingNewsActivity.class);
                    intent.putExtra(BilingNewsActivity.KEY_BILING_TYPE, "STORY");
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(getActivity(), BilingNewsActivity.class);
                    intent.putExtra(BilingNewsActivity.KEY_BILING_TYPE, "ESSAY");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GrammarHubActivity.class);
                    startActivity(intent);
                }
            }
        };
        // Attaching the listener after setAdapter works because the holders read mClickListener
        // only when a tap happens, not when they are created.
        adapter.setClickListener(itemClickListener);

        return root;
    }

    /**
     * Builds a new list on each call. Its order of News, Story and Essay fixes positions 0, 1 and
     * 2 for the click listener, so inserting a row in front would shift every destination.
     */
    public List<BilingHubModel> initData() {
        List<BilingHubModel> bilingHubModels = new ArrayList<>();
        bilingHubModels.add(new BilingHubModel(
                "News", "Báo Song Ngữ",
                "Tổng hợp những bài báo song ngữ với chủ đề đa dạng: Kinh Tế, Khoa Học,...",
                R.drawable.english_hub_bilingual));
        bilingHubModels.add(new BilingHubModel(
                "Story", "Truyện Song Ngữ",
                "Những câu chuyện ngắn hay chọn lọc, những bài học cuộc sống ý nghĩa",
                R.drawable.bilingual_story
        ));
        bilingHubModels.add(new BilingHubModel(
                "Essay", "Bài Luận Song Ngữ",
                "Các bài luận Tiếng Anh hay, với dịch nghĩa Tiếng Việt",
                R.drawable.bilingual_essay));
        return bilingHubModels;
    }

    // Adapter
    public static class BilingHubAdapter extends RecyclerView.Adapter<BilingHubAdapter.ViewHolder> {
        /**
         * mData is the list the constructor received, not a copy, so binding, getItemCount and
         * getItem all read whatever that list holds at the time.
         */
        private List<BilingHubModel> mData;
        private LayoutInflater mInflater;
        private ItemClickListener mClickListener;

        // data is passed into the constructor
        BilingHubAdapter(Context context, List<BilingHubModel> data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        // inflates the row layout from xml when needed
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_biling_hub, parent, false);
            return new ViewHolder(view);
        }

        // binds the data to the views in each row
        @Override
        public void onBindViewHolder(ViewHolder holder, int pos) {
            // pos comes from RecyclerView and lies in 0..getItemCount()-1. Glide loads the
            // drawable resource id into the icon using the row view's context.
            BilingHubModel bilingHubModel = mData.get(pos);
            Glide.with(holder.itemView.getContext())
                    .load(bilingHubModel.imageDrawable)
                    .into(holder.im_icon);
            holder.tv_name.setText(bilingHubModel.name);
            holder.tv_des.setText(bilingHubModel.des);
            holder.tv_type.setText(bilingHubModel.type);
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return mData.size();
        }

        // stores and recycles views as they are scrolled off screen
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView im_icon;
            TextView tv_name;
            TextView tv_des;
            TextView tv_type;

            ViewHolder(View itemView) {
                super(itemView);
                im_icon = itemView.findViewById(R.id.img_item_biling_hub_icon);
                tv_name = itemView.findViewById(R.id.tv_item_biling_hub_name);
                tv_des = itemView.findViewById(R.id.tv_item_biling_hub_des);
                tv_type = itemView.findViewById(R.id.tv_type);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's current index in mData. If no listener has
                // been set yet, the tap is dropped.
                if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        // convenience method for getting data at click position
        BilingHubModel getItem(int id) {
            // Like List.get, this throws IndexOutOfBoundsException for an id outside 0..size-1.
            return mData.get(id);
        }

        // allows clicks events to be caught
        void setClickListener(ItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }

        // callers implement this method to respond to click events
        public interface ItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
