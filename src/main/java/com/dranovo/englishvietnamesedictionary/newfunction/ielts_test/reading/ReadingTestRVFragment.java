/*
 * Shows the passages of one test type as a numbered list read from a JSON asset whose path is
 * built from the type, and opens ParagraphActivity with the tapped position, after an interstitial
 * when ads are on. The type is kept in the fragment's arguments so that a re-created fragment
 * reads it back in onCreate. The list adapter is stored in a static field, where each new view
 * replaces the one before.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

// The list of passages of a test type; a tap opens the passage.
public class ReadingTestRVFragment extends Fragment {
    /**
     * Static, so one value is shared by all instances of the fragment; onCreateView sets it each
     * time, so it holds the adapter of the view made most recently.
     */
    public static ReadingTestAdapter adapter;
    String testType;

    public static ReadingTestRVFragment createInstance(String testType) {
        ReadingTestRVFragment fragment = new ReadingTestRVFragment();
        fragment.testType = testType;
        Bundle args = new Bundle();
        args.putString("testType", testType);
        fragment.setArguments(args);
        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testType = getArguments().getString("testType");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bilingual_news, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.rv_biling_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type is lower-cased for both the folder and the file name: for a type "Reading" the
        // asset read is ielts_test/reading/reading_test.json.
        String assetPath = "ielts_test/" + testType.toLowerCase() + "/" + testType.toLowerCase() + "_test.json";
        // Gson turns the JSON array into ReadingTestModel objects, and Arrays.asList wraps that
        // array in a fixed-size list for the adapter.
        adapter = new ReadingTestAdapter(Arrays.asList(new Gson().fromJson(FileHelper.loadTxtFromAsset(getContext(), assetPath), ReadingTestModel[].class)));
        recyclerView.setAdapter(adapter);
        return root;
    }

    private void openParagraph(int position) {
        if (MainActivity.IS_SHOW_AD) {
            // The passage opens in the close callback, which runs after the ad or at once when
            // none is ready, so the tap reaches the passage either way.
            InterstitialUtils.getSharedInstance().showInterstitialAd(() -> startParagraph(position));
        } else {
            startParagraph(position);
        }
    }

    private void startParagraph(int position) {
        Intent intent = new Intent(getContext(), ParagraphActivity.class);
        // Only the position travels in the intent, not the passage itself.
        intent.putExtra(ParagraphActivity.KEY_SELECTED_POSITION, position);
        startActivity(intent);
    }

    public class ReadingTestAdapter extends RecyclerView.Adapter<ReadingTestAdapter.ViewHolder> {
        private final List<ReadingTestModel> mData;

        ReadingTestAdapter(List<ReadingTestModel> data) {
            this.mData = data;
        }

        public ReadingTestModel getItem(int position) {
            return mData.get(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mistake_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Numbers shown start at 1 while positions start at 0.
            holder.tv_order.setText(String.valueOf(position + 1));
            holder.tv_item_name.setText(mData.get(position).title);
            // The position is read from the holder when the tap happens, not the value captured at
            // bind time.
            holder.itemView.setOnClickListener(v -> openParagraph(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_order, tv_item_name;

            ViewHolder(View itemView) {
                super(itemView);
                tv_order = itemView.findViewById(R.id.tv_order);
                tv_item_name = itemView.findViewById(R.id.tv_item_name);
            }
        }
    }
}
