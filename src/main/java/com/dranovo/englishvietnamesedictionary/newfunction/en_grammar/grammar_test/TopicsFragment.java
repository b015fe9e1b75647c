/*
 * Shows a two-column grid of practice topics for one question type, each topic standing for a
 * block of QUESTION_NUMBER_PER_TOPIC questions loaded from a JSON asset. createInstance stores the
 * type both in the fragment arguments and in the static questionType, which readQuestionList reads
 * to pick the asset. onCreateView restores the type from the arguments before initData loads the
 * list. Tapping a topic either shows the pro upgrade dialog or opens a TopicItemFragment holding
 * that topic's slice, after an interstitial when ads are on, through the host's ISwitchFragment.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.QuestionModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.TopicItemFragment;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.dranovo.englishvietnamesedictionary.utility.dialog.DialogUtil;

import java.util.List;

public class TopicsFragment extends Fragment {
    InAppPurchasePref inAppPref;

    public static int QUESTION_NUMBER_PER_TOPIC = 50;
    View root;
    static String sAppId = "com.example.englishkoreandictionary";

    List<QuestionModel> questionList;
    RecyclerView rv_grammar_test;
    ISwitchFragment switchFragment;
    static String questionType;

    /**
     * Sets the static questionType right away and also keeps it in the arguments, so a fragment
     * the system re-creates can still restore it.
     */
    public static TopicsFragment createInstance(String folderCode) {
        TopicsFragment fragment = new TopicsFragment();
        questionType = folderCode;
        Bundle args = new Bundle();
        args.putString("questionType", folderCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_topics, container, false);
        questionType = getArguments().getString("questionType"); // also after the system re-created the fragment
        initUI();
        initData();
        // Created after initData, but the click listener reads it only when a topic is tapped,
        // which is after onCreateView has returned.
        inAppPref = new InAppPurchasePref(getContext());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        setFragmentTitle(String.format("%s Zone", questionType));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ISwitchFragment, or this cast throws
        // ClassCastException.
        switchFragment = (ISwitchFragment) activity;
    }

    private void setFragmentTitle(String title) {
        try {
            TextView tv_fragment_title = root.findViewById(R.id.tv_fragment_title);
            tv_fragment_title.setText(title);
        } catch (Exception e) {
        }
    }

    public void initUI() {
        rv_grammar_test = root.findViewById(R.id.rv_grammar_test);
    }

    public void initData() {
        questionList = readQuestionList(getContext());
        // Topics are derived from the total question count and the fixed block size of 50
        // questions.
        List<TopicModel> topicModelList = TopicModel.getTopicList(questionList.size(), QUESTION_NUMBER_PER_TOPIC);

        GridLayoutManager llm = new GridLayoutManager(getActivity(), 2);
        rv_grammar_test.setLayoutManager(llm);

        TopicAdapter topicAdapter = new TopicAdapter(getContext(), topicModelList, questionType);
        topicAdapter.setClickListener(new TopicAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without the pro purchase, only positions 0 to 9 (FREE_ITEM_LIMIT 10) open;
                // tapping position 10 or later shows the upgrade dialog instead.
                if(!inAppPref.getProPurchased() && position >= TopicsActivity.FREE_ITEM_LIMIT){
                    DialogUtil.showProUpgradeDialog(getContext());
                }else{
                    if (MainActivity.IS_SHOW_AD) {
                        // Navigation waits until the interstitial closes, so the new screen
                        // appears only after the ad is dismissed.
                        InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                // Each position maps to a fixed 50-question window: position 2
                                // takes subList(100, 150) and is titled, for example, "Test 3"
                                // when questionType is "Test".
                                TopicItemFragment topicItemFragment = TopicItemFragment.createInstance(questionList.subList(position * QUESTION_NUMBER_PER_TOPIC, (position + 1) * QUESTION_NUMBER_PER_TOPIC),
                                        questionType + " " + (position + 1), questionType, position);
                                switchFragment.switchFragment(topicItemFragment, true);
                            }
                        });
                    } else {
                        TopicItemFragment topicItemFragment = TopicItemFragment.createInstance(questionList.subList(position * QUESTION_NUMBER_PER_TOPIC, (position + 1) * QUESTION_NUMBER_PER_TOPIC),
                                questionType + " " + (position + 1), questionType, position);
                        switchFragment.switchFragment(topicItemFragment, true);
                    }
                }
            }
        });
        rv_grammar_test.setAdapter(topicAdapter);
    }

    /**
     * Static, so it relies on the static questionType that createInstance or onCreateView set
     * before this runs. When sAppId matches either of the two listed ids, the grammar_test_vi
     * asset is used whatever the type. Otherwise "Exercises" selects en_grammar_test.json and
     * "Test" selects grammar_test_vi.json.
     */
    public static List<QuestionModel> readQuestionList(Context mContext) {
        String assetPath = "";
        if (sAppId.equals("com.english.grammar.nguphaptienganh") ||
                sAppId.equals("com.dictionary.learningenglish.news.touchnews")) {
            assetPath = "english_hub/vi_grammar/grammar_test_vi.json";
        } else {
            if (questionType.equals(TopicsActivity.GRAMMAR_EXERCISES)) {
                assetPath = "english_hub/en_grammar/en_grammar_test.json";
            } else if (questionType.equals(TopicsActivity.GRAMMAR_TEST)) {
                assetPath = "english_hub/vi_grammar/grammar_test_vi.json";
            }
        }

        // FileHelper parses the chosen asset into QuestionModel objects in file order, and this
        // order decides which questions fall into each topic.
        List<QuestionModel> questionModelList = FileHelper.loadObjectListFromJson(mContext, assetPath);
        return questionModelList;
    }
}
