/*
 * Runs a quiz over a list of QuestionModel, one question at a time. currentQuestionIndex and
 * questionList are shared by every click handler. Previous and next wrap around the list. Tapping
 * a choice stores its number in that question's userAns. Check reveals the answer number, the
 * explanation, and colours for the right and the picked choice. Submit asks for confirmation and
 * then hands the whole list, with the stored picks, to ResultRVFragment through the host's
 * ISwitchFragment. Instances come from createInstance, whose arguments onCreate reads back, and
 * onCreateView wires the views before showing the first question.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.result.ResultRVFragment;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.dranovo.englishvietnamesedictionary.utility.ConnectionHelper;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation, Check and Submit clicks first pass through checkInternet. Tapping a choice does not.
 */
public class TopicItemFragment extends Fragment {

    private static final String TAG = "TopicItemFragment";

    String fragmentTitle;
    View root;
    //region================= View =================
    public TextView tv_question_hint;
    public TextView tv_question;
    public WebView wv_question;
    public TextView tv_paragraph;

    public TextView tv_choice_1;
    public TextView tv_choice_2;
    public TextView tv_choice_3;
    public TextView tv_choice_4;

    public TextView tv_answer;
    public TextView tv_explain;
    public CardView tv_explain_header;

    public Button btn_check;

    public ImageButton btn_next;
    public ImageButton btn_previous;

    public TextView tv_submit;

    private LinearLayout ll_choice_1;
    private LinearLayout ll_choice_2;
    private LinearLayout ll_choice_3;
    private LinearLayout ll_choice_4;

    public ProgressBar pb_question;
    public TextView tv_question_info;

    public ImageButton ib_setting;
    //endregion

    List<QuestionModel> questionList;
    /**
     * Mirrors questionList.size(). It is used as the modulus when next and previous wrap the
     * index.
     */
    int mQuestionsize   = 10;
    int currentQuestionIndex    = 0;
    String questionType;

    int testNo;

    ISwitchFragment switchFragment;

    /**
     * Sets the fields directly and also stores them in the arguments Bundle, so a fragment that
     * the system re-creates gets the same data. The list is wrapped in a new ArrayList because
     * putSerializable needs a Serializable, and a subList view, such as the one TopicItemActivity
     * passes, is not guaranteed to be one.
     */
    public static TopicItemFragment createInstance(List<QuestionModel> questionList, String fragmentTitle, String questionType, int testNo) {
        TopicItemFragment mTopicItemFragment = new TopicItemFragment();
        mTopicItemFragment.questionList = questionList;
        mTopicItemFragment.mQuestionsize= mTopicItemFragment.questionList.size();
        mTopicItemFragment.fragmentTitle= fragmentTitle;
        mTopicItemFragment.testNo          = testNo;
        mTopicItemFragment.questionType = questionType;
        Bundle args = new Bundle();
        args.putSerializable("questionList", new ArrayList<>(questionList));
        args.putString("fragmentTitle", fragmentTitle);
        args.putString("questionType", questionType);
        args.putInt("testNo", testNo);
        mTopicItemFragment.setArguments(args);

        return mTopicItemFragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the fields set by createInstance with the argument values, so a fresh and a
        // re-created fragment follow the same path. mQuestionsize is recomputed from the list that
        // was read back.
        questionList = (List<QuestionModel>) getArguments().getSerializable("questionList");
        mQuestionsize = questionList.size();
        fragmentTitle = getArguments().getString("fragmentTitle");
        questionType = getArguments().getString("questionType");
        testNo = getArguments().getInt("testNo");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initUI must run before loadQuestion, because loadQuestion writes into the views that
        // initUI looks up. inAppPref is created afterwards, and the click handlers read it only
        // when a click happens.
        root = inflater.inflate(R.layout.fragment_test_item, container, false);

        initUI(root);
        loadQuestion(currentQuestionIndex);

        inAppPref = new InAppPurchasePref(getContext());

        return root;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // The host activity must implement ISwitchFragment, otherwise this cast throws
        // ClassCastException. Submit uses it to show the results.
        switchFragment = (ISwitchFragment) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reapplied on each resume. If the layout has no tv_fragment_title, the
        // exception is swallowed.
        setFragmentTitle();
    }

    private void setFragmentTitle() {
        try {
            TextView tv_fragment_title  = root.findViewById(R.id.tv_fragment_title);
            tv_fragment_title.setText(fragmentTitle);
        } catch (Exception ex) {
        }
    }

    public void initUI(View layout) {
        //region ================= TextView =================
        tv_question_hint    = layout.findViewById(R.id.tv_question_hint);
        tv_question         = layout.findViewById(R.id.tv_question);
        wv_question         = layout.findViewById(R.id.wv_question);
        tv_paragraph        = layout.findViewById(R.id.tv_paragraph);
        tv_choice_1         = layout.findViewById(R.id.tv_choice_1);
        tv_choice_2         = layout.findViewById(R.id.tv_choice_2);
        tv_choice_3         = layout.findViewById(R.id.tv_choice_3);
        tv_choice_4         = layout.findViewById(R.id.tv_choice_4);
        tv_answer           = layout.findViewById(R.id.tv_answer);

        tv_explain          = layout.findViewById(R.id.tv_explain);
        tv_explain_header   = layout.findViewById(R.id.tv_explain_header);
        //endregion

        //region ================= Button =================
        btn_previous        = layout.findViewById(R.id.ib_previous);
        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInternet()) return;

                currentQuestionIndex--;
                // Adding the size before the modulus wraps backwards instead of going negative.
                // For example, with 10 questions, index 0 becomes -1, then (-1 + 10) % 10 = 9, the
                // last question.
                currentQuestionIndex    = (currentQuestionIndex + mQuestionsize) % mQuestionsize;

                loadQuestion(currentQuestionIndex);
            }
        });

        btn_next            = layout.findViewById(R.id.ib_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInternet()) return;

                currentQuestionIndex++;
                // Wraps forward. For example, with 10 questions, index 9 becomes 10 % 10 = 0, the
                // first question.
                currentQuestionIndex    = (currentQuestionIndex) % mQuestionsize;

                loadQuestion(currentQuestionIndex);
            }
        });

        btn_check            = layout.findViewById(R.id.btn_check);
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInternet()) return;

                if (tv_answer != null) {
                    tv_answer.setVisibility(View.VISIBLE);
                    AnimationHelper.animateView(getContext(), tv_answer, Techniques.BounceInDown, 500, 0, 0);
                }

                if (tv_explain != null) {
                    // Without PRO, the explanation text is replaced from index 3 on, which is the
                    // fourth question. Questions 1 to 3 show their real explanation. loadQuestion
                    // restores the real text on the next load.
                    if (!inAppPref.getProPurchased() && currentQuestionIndex > 2) {
                        tv_explain.setText("Please upgrade to PRO version to show explanation");
                    }
                    tv_explain.setVisibility(View.VISIBLE);
                    AnimationHelper.animateView(getContext(), tv_explain, Techniques.BounceInDown, 500, 0, 0);

                    tv_explain_header.setVisibility(View.VISIBLE);
                    AnimationHelper.animateView(getContext(), tv_explain_header, Techniques.BounceInDown, 500, 0, 0);
                }

                // Colours the correct choice with color_right, based on the stored answer number 1
                // to 4.
                switch (questionList.get(currentQuestionIndex).answer) {
                    case 1: {tv_choice_1.setTextColor(getResources().getColor(R.color.color_right));break;}
                    case 2: {tv_choice_2.setTextColor(getResources().getColor(R.color.color_right));break;}
                    case 3: {tv_choice_3.setTextColor(getResources().getColor(R.color.color_right));break;}
                    case 4: {tv_choice_4.setTextColor(getResources().getColor(R.color.color_right));break;}
                }

                //Tô đỏ đáp âùn user chọn
                if (questionList.get(currentQuestionIndex).answer != questionList.get(currentQuestionIndex).userAns) {
                    // Only a wrong pick gets color_wrong. For example, with answer 2 and userAns
                    // 3, choice 2 is coloured right and choice 3 wrong. If userAns is 0 or outside
                    // 1 to 4, no choice is marked wrong.
                    switch (questionList.get(currentQuestionIndex).userAns) {
                        case 1: {tv_choice_1.setTextColor(getResources().getColor(R.color.color_wrong));break;}
                        case 2: {tv_choice_2.setTextColor(getResources().getColor(R.color.color_wrong));break;}
                        case 3: {tv_choice_3.setTextColor(getResources().getColor(R.color.color_wrong));break;}
                        case 4: {tv_choice_4.setTextColor(getResources().getColor(R.color.color_wrong));break;}
                    }
                }

                manageProject();
            }
        });
        //endregion

        pb_question = layout.findViewById(R.id.pb_question);
        tv_question_info = layout.findViewById(R.id.tv_question_info);

        //region ================= Choice =================
        onChoiceClickListener               = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all four choices first keeps only the tapped one highlighted. It also
                // removes any right or wrong colours from an earlier Check.
                resetChoice();
                processUserChoice((LinearLayout)v);

                switch (v.getId()) {
                    // The pick is written into the shared QuestionModel, so it survives navigation
                    // and is what Check, loadCurrentUserAns and the results screen read.
                    case R.id.ll_choice_1: {questionList.get(currentQuestionIndex).userAns = 1;break;}
                    case R.id.ll_choice_2: {questionList.get(currentQuestionIndex).userAns = 2;break;}
                    case R.id.ll_choice_3: {questionList.get(currentQuestionIndex).userAns = 3;break;}
                    case R.id.ll_choice_4: {questionList.get(currentQuestionIndex).userAns = 4;break;}
                }
            }
        };

        ll_choice_1         = layout.findViewById(R.id.ll_choice_1);
        ll_choice_2         = layout.findViewById(R.id.ll_choice_2);
        ll_choice_3         = layout.findViewById(R.id.ll_choice_3);
        ll_choice_4         = layout.findViewById(R.id.ll_choice_4);
        ll_choice_1         .setOnClickListener(onChoiceClickListener);
        ll_choice_2         .setOnClickListener(onChoiceClickListener);
        ll_choice_3         .setOnClickListener(onChoiceClickListener);
        ll_choice_4         .setOnClickListener(onChoiceClickListener);
        //endregion

        //end question
        tv_submit           = layout.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkInternet()) return;

                showSubmitAlertDialog(v.getContext());
            }
        });

        //settings
        ib_setting          = layout.findViewById(R.id.ib_setting);
        ib_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                } catch (Exception ex) { }

            }
        });
    }

    /**
     * PRO users skip the network check entirely. Everyone else gets the no-internet dialog and a
     * false result, which makes the calling click handler return early.
     */
    private boolean checkInternet() {
        if (inAppPref.getProPurchased()) return true;

        if (!ConnectionHelper.checkInternetConnection(getContext())) {
            showInternetAlertDialog(getContext());
            return false;
        }
        return true;
    }

    //init quizz
    public void loadQuestion(int questionIndex) {
        // Shows the 1-based position, for example 3/10. It reads currentQuestionIndex, which the
        // callers keep equal to questionIndex.
        tv_question_info.setText((currentQuestionIndex + 1) + "/" + questionList.size());

        QuestionModel model = questionList.get(questionIndex);
        // The bar's value is the 1-based position and its maximum is the list size, so the last
        // question fills it.
        pb_question.setProgress(questionIndex + 1);
        pb_question.setMax(questionList.size());

        AnimationHelper.animateView(getContext(), tv_question, Techniques.SlideInLeft, 500, 0, 0);

        tv_question_hint.setText(model.question_hint);

        setTextViewWithHtmlContent(tv_question, model.question);
        // The question HTML also goes into the WebView, with the app's assets folder as its base,
        // so relative references in the HTML resolve there.
        wv_question.loadDataWithBaseURL("file:///android_asset/", model.question, "text/html", "utf-8", null);

        Log.d(TAG + "DUDU", "quizzModel.paragraph: " + model.paragraph);
        // A missing paragraph becomes an empty string so that setTextViewWithHtmlContent can trim
        // it and hide the view. The model itself is updated.
        if (model.paragraph == null) {
            model.paragraph = "";
        }
        setTextViewWithHtmlContent(tv_paragraph, model.paragraph);
        tv_choice_1.setText(model.choice_1);
        tv_choice_2.setText(model.choice_2);
        tv_choice_3.setText(model.choice_3);
        tv_choice_4.setText(model.choice_4);

        setTextViewWithHtmlContent(tv_choice_1, model.choice_1);
        setTextViewWithHtmlContent(tv_choice_2, model.choice_2);
        setTextViewWithHtmlContent(tv_choice_3, model.choice_3);
        setTextViewWithHtmlContent(tv_choice_4, model.choice_4);

        // The correct answer is shown as its choice number, for example "Correct answer: 2". It
        // stays hidden until Check is tapped.
        tv_answer.setText("Correct answer: " + model.answer);
        tv_answer.setVisibility(View.GONE);

        tv_explain.setText(model.explain);
        tv_explain.setVisibility(View.GONE);
        tv_explain_header.setVisibility(View.GONE);

        // Clears the previous question's highlight and colours, then restores this question's
        // saved pick, so going back to a question shows the choice made earlier.
        resetChoice();
        loadCurrentUserAns();
    }

    private void setTextViewWithHtmlContent(TextView textView, String content) {
        // From API 24 the compact HTML mode is used. Older devices fall back to the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content.trim(),Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(content.trim()));
        }

        // Visibility is decided on the untrimmed content, so whitespace-only content keeps the
        // view visible with blank text.
        if (content.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assigned once in initUI and shared by all four choice layouts. It tells them apart by view
     * id.
     */
    private View.OnClickListener onChoiceClickListener  ;

    private void processUserChoice(LinearLayout linearLayout) {
        AnimationHelper.animateView(getContext(), linearLayout, Techniques.Pulse, 500, 0, 0);
        // The selected look is a drawable background. resetChoice replaces it with plain white.
        linearLayout.setBackground(getResources().getDrawable(R.drawable.background_quizz_choice));
    }

    /**
     * Restores all four choices to a white background and the primary text colour. Any exception
     * is only logged.
     */
    private void resetChoice() {
        try {
            ll_choice_1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            ll_choice_2.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            ll_choice_3.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            ll_choice_4.setBackgroundColor(getResources().getColor(R.color.colorWhite));

            tv_choice_1.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv_choice_2.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv_choice_3.setTextColor(getResources().getColor(R.color.colorTextPrimary));
            tv_choice_4.setTextColor(getResources().getColor(R.color.colorTextPrimary));
        } catch (Exception ex) {
            Log.d(TAG + "DUDU", ex.getMessage());
        }
    }

    private void loadCurrentUserAns() {
        try {
            // A userAns outside 1 to 4, such as 0 when nothing was picked yet, highlights no
            // choice.
            switch (questionList.get(currentQuestionIndex).userAns) {
                case 1: {processUserChoice(ll_choice_1);break;}
                case 2: {processUserChoice(ll_choice_2);break;}
                case 3: {processUserChoice(ll_choice_3);break;}
                case 4: {processUserChoice(ll_choice_4);break;}
            }
        } catch (Exception ex) {
            Log.d(TAG + "DUDU", ex.getMessage());
        }

    }

    //region================= In App Purchase =================
    InAppPurchasePref inAppPref;
    public void manageProject(){
    }
    //endregion

    public void showSubmitAlertDialog(Context context){
        /** Create the builder */
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.app_name))
                .setMessage("Submit your all answers?");
        builder.setCancelable(true);
        builder.setIcon(R.mipmap.ic_launcher_ddict_round);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The results screen receives the current list, including every userAns set by
                // taps, together with the question type and testNo. The second argument to
                // switchFragment is true.
                ResultRVFragment resultRVFragment   = ResultRVFragment.createInstance(questionList, "Result Dashboard", questionType, testNo);
                switchFragment.switchFragment(resultRVFragment, true);
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create().show();
    }

    public void showInternetAlertDialog(Context context){
        /** Create the builder */
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No internet connection")
                .setMessage("Please check the internet connection\nor\nUpgrade to PRO version to use offline");
        builder.setCancelable(true);
        builder.setIcon(R.mipmap.ic_launcher_ddict_round);

        // This only opens the system settings screen. After that the user has to tap the control
        // again for checkInternet to pass.
        builder.setPositiveButton("Check Internet", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                } catch (Exception ex) { }
            }
        });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
             @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }
}
