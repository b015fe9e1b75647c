/*
 * Shows one list for a skill type, built from the JSON asset that the type selects and turned into
 * SpeakingModel items, and opens SpeakingItemActivity for a tapped item with its fields copied
 * into the intent. Tips and writing tasks are mapped field by field into SpeakingModel, so one
 * adapter and one detail screen serve every type. A tap passes a pro check first, then an
 * interstitial when ads are on. The type is kept in the arguments so a re-created fragment can
 * read it back in onCreate.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.tips.TipModel;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.writing.WritingModel;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.dranovo.englishvietnamesedictionary.utility.dialog.DialogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The questions of a skill (speaking, writing task 1 or 2) or the tips; a tap opens the item.
public class SpeakingRVFragment extends Fragment {
    String skillType;
    /**
     * Replaced on each readItems call; openItem indexes it by the tapped position, so it must be
     * the same list the adapter shows.
     */
    List<SpeakingModel> items = new ArrayList<>();

    public static SpeakingRVFragment createInstance(String skillType) {
        SpeakingRVFragment fragment = new SpeakingRVFragment();
        fragment.skillType = skillType;
        Bundle args = new Bundle();
        args.putString("skillType", skillType);
        fragment.setArguments(args);
        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skillType = getArguments().getString("skillType");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bilingual_news, container, false);
        // Items are read before the adapter is made, since the adapter is given this list.
        readItems();
        RecyclerView recyclerView = root.findViewById(R.id.rv_biling_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        SpeakingAdapter adapter = new SpeakingAdapter(getContext(), items, skillType);
        adapter.setClickListener((view, position) -> {
            // Without a pro purchase, positions from SPEAKING_FREE_ITEM_LIMIT up show the upgrade
            // dialog and open nothing: with a limit of 5, positions 0 to 4 (shown as 1 to 5) open
            // and position 5 does not. The check comes before the ad, so a locked item never shows
            // one.
            if (!new InAppPurchasePref(getContext()).getProPurchased() && position >= SpeakingRVActivity.SPEAKING_FREE_ITEM_LIMIT) {
                DialogUtil.showProUpgradeDialog(getContext());
            } else if (MainActivity.IS_SHOW_AD) {
                InterstitialUtils.getSharedInstance().showInterstitialAd(() -> openItem(position));
            } else {
                openItem(position);
            }
        });
        recyclerView.setAdapter(adapter);
        return root;
    }

    private void readItems() {
        items = new ArrayList<>(); // a view made again reads the items afresh
        Gson gson = new Gson();
        if (skillType.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING)) {
            // The speaking JSON already has SpeakingModel's shape; this fixed-size list replaces
            // the empty one.
            items = Arrays.asList(gson.fromJson(FileHelper.loadTxtFromAsset(getContext(), "ielts_test/speaking/speaking.json"), SpeakingModel[].class));
        } else if (skillType.equals(SpeakingRVActivity.KEY_SKILL_TIPS)) {
            for (TipModel tip : gson.fromJson(FileHelper.loadTxtFromAsset(getContext(), "ielts_test/tips/tips.json"), TipModel[].class)) {
                // Tips have no should-say part and no image, so both are stored as empty strings.
                items.add(new SpeakingModel(tip.tip_cate, tip.tip_title, "", tip.tip_content, tip.tip_source, ""));
            }
        } else {
            // Any skill type other than speaking and tips is treated as writing: task 1 only for
            // KEY_SKILL_WRITING_T1, task 2 for every other value.
            String task = skillType.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1) ? "task1" : "task2";
            for (WritingModel writing : gson.fromJson(FileHelper.loadTxtFromAsset(getContext(), "ielts_test/writing/writing_" + task + ".json"), WritingModel[].class)) {
                items.add(new SpeakingModel(writing.type_detail, writing.question, writing.should_say, writing.answer, writing.vocab, writing.image));
            }
        }
    }

    private void openItem(int position) {
        SpeakingModel item = items.get(position);
        Intent intent = new Intent(getContext(), SpeakingItemActivity.class);
        intent.putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, skillType);
        // The order is sent as text, one more than the position: position 0 is sent as "1".
        intent.putExtra(SpeakingItemActivity.KEY_ORDER, String.valueOf(position + 1));
        intent.putExtra(SpeakingItemActivity.KEY_QUESTION, item.question);
        // A null should-say part is sent as an empty string; the other fields are sent as they
        // are, null included.
        intent.putExtra(SpeakingItemActivity.KEY_SHOULD_SAY, item.should_say == null ? "" : item.should_say);
        intent.putExtra(SpeakingItemActivity.KEY_ANSWER, item.answer);
        intent.putExtra(SpeakingItemActivity.KEY_VOCAB, item.vocab);
        intent.putExtra(SpeakingItemActivity.KEY_IMAGE, item.image);
        startActivity(intent);
    }
}
