/*
 * Builds the end-of-test screen. It counts answered, right and wrong questions and shows the score
 * with a comment tier. It saves the right count in shared preferences and lists every question
 * through ResultAdapter. createInstance reuses one static fragment, setting its fields directly
 * and also storing them as arguments. onCreate reloads the fields from those arguments, so a
 * fragment the system re-creates gets the same data. onCreateView must run initUI before initData,
 * because the scoring writes into the views that initUI looks up.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.result;

import android.app.Activity;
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
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test.TopicsActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.QuestionModel;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class ResultRVFragment extends Fragment {

    RecyclerView recyclerView;
    View root;

    List<QuestionModel> datas;
    ISwitchFragment switchFragment;
    String fragmentTitle;
    TextView tv_result_final, tv_comment, tv_completed, tv_right, tv_wrong;
    String questionType;
    int testNo;

    /**
     * A single instance is shared by all createInstance calls; each call overwrites its data and
     * arguments.
     */
    private static ResultRVFragment resultRVFragment;

    public static ResultRVFragment createInstance(List<QuestionModel> datas, String fragmentTitle, String questionType, int testNo) {
        if (resultRVFragment == null) {
            resultRVFragment = new ResultRVFragment();
        }
        resultRVFragment.datas = datas;
        resultRVFragment.fragmentTitle = fragmentTitle;
        resultRVFragment.testNo = testNo;
        resultRVFragment.questionType = questionType;
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value;
        // this also keeps the arguments apart from later changes to the caller's list.
        args.putSerializable("datas", new ArrayList<>(datas));
        args.putString("fragmentTitle", fragmentTitle);
        args.putString("questionType", questionType);
        args.putInt("testNo", testNo);
        resultRVFragment.setArguments(args);
        return resultRVFragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the fields assigned in createInstance with the argument copies, so the adapter
        // and scoring use the list from the Bundle.
        datas = (List<QuestionModel>) getArguments().getSerializable("datas");
        fragmentTitle = getArguments().getString("fragmentTitle");
        questionType = getArguments().getString("questionType");
        testNo = getArguments().getInt("testNo");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_test_result, container, false);
        initUI();
        initData();
        return root;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ISwitchFragment, or this cast throws
        // ClassCastException.
        switchFragment = (ISwitchFragment) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the title on every resume; setFragmentTitle ignores any failure, such as a
        // missing title view.
        setFragmentTitle();
    }



    public void initUI() {
        recyclerView = root.findViewById(R.id.recycler_test_result);

        tv_result_final = root.findViewById(R.id.tv_result_final);
        tv_comment = root.findViewById(R.id.tv_comment);
        tv_completed = root.findViewById(R.id.tv_completed);
        tv_right = root.findViewById(R.id.tv_right);
        tv_wrong = root.findViewById(R.id.tv_wrong);
    }

    public void initData() {

        processFinalTestResult();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ResultAdapter adapter = new ResultAdapter(getContext(), datas,questionType);
        // A row tap only shows an interstitial ad when MainActivity.IS_SHOW_AD is set. Closing the
        // ad runs an empty callback, so the screen stays as it was.
        adapter.setClickListener(new ResultAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {

                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
    private void setFragmentTitle() {
        try {
            TextView tv = root.findViewById(R.id.tv_fragment_title);
            tv.setText(fragmentTitle);
        } catch (Exception e) {
        }
    }

    /**
     * A userAns of 0 counts as unanswered and is skipped. Example: 10 questions with 6 right, 2
     * wrong and 2 skipped show completed 8, right 6, wrong 2 and a result of "6/10".
     */
    private void processFinalTestResult() {
        int total = datas.size();
        int right = 0, wrong = 0, completed = 0;
        for (QuestionModel q : datas) {
            if (q.userAns == 0) {
                continue;
            } else if (q.userAns == q.answer) {
                right++;
            } else {
                wrong++;
            }
            // Only answered questions reach this line, so completed always equals right plus wrong
            // at the end.
            completed = right + wrong;
        }
        tv_completed.setText(String.valueOf(completed));
        tv_right.setText(String.valueOf(right));
        tv_wrong.setText(String.valueOf(wrong));
        tv_result_final.setText(String.format("%d/%d", right, total));
        // Score in whole tenths using integer division. Examples: 4 of 10 gives 4 ("Keep going"),
        // 7 of 9 gives 70/9 = 7 ("Pretty good"), and 8 of 10 gives 8 ("Great job").
        int rightPt = (right * 10) / total;
        String comment = "Great job!";
        if (rightPt < 5) {
            comment = "Keep going...\n";
            // Each tier appends one emoji code point. Character.toChars turns it into a surrogate
            // pair because it lies above the 16-bit char range.
            comment += new String(Character.toChars(0x1F613));
        } else if (rightPt >= 5 && rightPt < 8) {
            comment = "Pretty good!\n";
            comment += new String(Character.toChars(0x1F609));
        } else {
            comment = "Great job!\n";
            comment += new String(Character.toChars(0x1F60D));
        }
        tv_comment.setText(comment);

        // The key joins the prefix, type and test number, e.g. type "A" and test 3 give prefix +
        // "A3". Only the right count is stored, not the total, and each showing of the result
        // overwrites the previous value.
        String sharedPrefKey = TopicsActivity.SHARED_PREF_KEY + questionType + this.testNo;
        SharedPrefUtil.getInstance().put(sharedPrefKey, right);
    }

}
