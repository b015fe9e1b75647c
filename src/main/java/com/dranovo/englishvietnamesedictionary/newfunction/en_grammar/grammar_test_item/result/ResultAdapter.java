/*
 * Shows a graded, read-only review of answered grammar questions, one row per question, in a
 * RecyclerView. Each bind runs loadQuestion, which fills the question, paragraph and four choices
 * as HTML. It then hides the answer and explanation and resets the choice colours, and showAnswer
 * colours the correct choice. If the user's pick differs, showAnswer also colours that pick and
 * the "n/total" badge as wrong. Tapping a row's check button reveals the answer and explanation
 * with a bounce animation. Whole-row taps go to an optional ItemClickListener with the adapter
 * position.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.result;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.QuestionModel;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {

    Context context;
    String questionType;
    private List<QuestionModel> questionList;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Read on every check-button tap, so a PRO purchase made while the list is open takes effect
     * on the next tap.
     */
    InAppPurchasePref inAppPref;

    // data is passed into the constructor
    ResultAdapter(Context context, List<QuestionModel> data,String questionType) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.questionList = data;
        this.questionType = questionType;
        inAppPref = new InAppPurchasePref(context);
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; inflating against
        // parent still applies its layout params.
        View view = mInflater.inflate(R.layout.item_test_result, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding and recycling reuse the
     * references instead of searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tv_question_hint;
        public TextView tv_question;
        public WebView wv_question;
        public TextView tv_paragraph;
        public TextView tv_choice_1;
        public TextView tv_choice_2;
        public TextView tv_choice_3;
        public TextView tv_choice_4;
        public TextView tv_submit;
        public TextView tv_answer;
        public TextView tv_explain;
        public CardView tv_explain_header;
        public TextView tv_question_info;
        public ProgressBar pb_question;
        private LinearLayout ll_choice_1;
        private LinearLayout ll_choice_2;
        private LinearLayout ll_choice_3;
        private LinearLayout ll_choice_4;
        public Button btn_check;
        private View.OnClickListener onChoiceClickListener;

        ViewHolder(View itemView) {
            super(itemView);
            tv_question_hint = itemView.findViewById(R.id.tv_question_hint);
            tv_question = itemView.findViewById(R.id.tv_question);
            wv_question = itemView.findViewById(R.id.wv_question);
            tv_paragraph = itemView.findViewById(R.id.tv_paragraph);
            tv_choice_1 = itemView.findViewById(R.id.tv_choice_1);
            tv_choice_2 = itemView.findViewById(R.id.tv_choice_2);
            tv_choice_3 = itemView.findViewById(R.id.tv_choice_3);
            tv_choice_4 = itemView.findViewById(R.id.tv_choice_4);
            tv_answer = itemView.findViewById(R.id.tv_answer);
            tv_explain = itemView.findViewById(R.id.tv_explain);
            tv_explain_header = itemView.findViewById(R.id.tv_explain_header);
            tv_question_info = itemView.findViewById(R.id.tv_question_info);

            ll_choice_1 = itemView.findViewById(R.id.ll_choice_1);
            ll_choice_2 = itemView.findViewById(R.id.ll_choice_2);
            ll_choice_3 = itemView.findViewById(R.id.ll_choice_3);
            ll_choice_4 = itemView.findViewById(R.id.ll_choice_4);
            btn_check = itemView.findViewById(R.id.btn_check);
            manageProject();

            // The whole card is clickable; the check button has its own listener, set in
            // onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        public void manageProject() {
        }

        @Override
        public void onClick(View view) {
            // Position is read at tap time rather than captured at bind time, so it follows later
            // moves; RecyclerView returns NO_POSITION (-1) while a layout change is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // loadQuestion restores the explanation text and hides answer, explanation and header on
        // every bind, so a recycled holder never keeps an earlier row's revealed state or upgrade
        // message.
        loadQuestion(holder,position);
        // A fresh listener replaces the previous row's one on each bind; it captures the bind-time
        // position, which the PRO check below relies on.
        holder.btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.tv_answer != null) {
                    holder.tv_answer.setVisibility(View.VISIBLE);
                    AnimationHelper.animateView(view.getContext(), holder.tv_answer, Techniques.BounceInDown, 500, 0, 0);
                }
                if (holder.tv_explain != null) {
                    // Without PRO, positions 0 to 2 (badges "1/N" to "3/N") still show their real
                    // explanation; from position 3 ("4/N") on, the text is replaced before it is
                    // revealed.
                    if(!inAppPref.getProPurchased()) {
                        if (position > 2) {
                            holder.tv_explain.setText("Please upgrade to PRO version to show explanation");
                        }
                    }
                    holder.tv_explain.setVisibility(View.VISIBLE);
                    AnimationHelper.animateView(view.getContext(), holder.tv_explain, Techniques.BounceInDown, 500, 0, 0);


                    // The header is revealed only inside the tv_explain check, so it appears
                    // together with the explanation and never on its own.
                    holder.tv_explain_header.setVisibility(View.VISIBLE);
                    AnimationHelper.animateView(view.getContext(), holder.tv_explain_header, Techniques.BounceInDown, 500, 0, 0);
                }
                holder.manageProject();
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list reference, so the count follows that list; the
        // list owner must notify the adapter after changing it.
        return questionList.size();
    }

    /**
     * Returns all four choices to white backgrounds and primary text before showAnswer recolours
     * them, so a recycled row keeps no colours from the question it showed before. If any call
     * throws, the exception is ignored and the remaining choices keep their old colours.
     */
    private void resetChoice(ViewHolder holder) {
        try {
            holder.ll_choice_1.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
            holder.ll_choice_2.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
            holder.ll_choice_3.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));
            holder.ll_choice_4.setBackgroundColor(this.context.getResources().getColor(R.color.colorWhite));

            holder.tv_choice_1.setTextColor(this.context.getResources().getColor(R.color.colorTextPrimary));
            holder.tv_choice_2.setTextColor(this.context.getResources().getColor(R.color.colorTextPrimary));
            holder.tv_choice_3.setTextColor(this.context.getResources().getColor(R.color.colorTextPrimary));
            holder.tv_choice_4.setTextColor(this.context.getResources().getColor(R.color.colorTextPrimary));
        } catch (Exception e) {

        }

    }

    public void loadQuestion(ViewHolder holder, int position) {
        QuestionModel question = questionList.get(position);
        // Badge is 1-based: position 0 in a list of 20 shows "1/20".
        holder.tv_question_info.setText((position + 1) + "/" + questionList.size());
        holder.tv_question_hint.setText(question.question_hint);

        setTextViewWithHtmlContent(holder.tv_question,question.question);
        // The question is rendered twice, as Html text and in a WebView. The WebView's base URL
        // points at the app's asset folder, so relative image or style references in the HTML
        // resolve there.
        holder.wv_question.loadDataWithBaseURL("file:///android_asset/",question.question,"text/html","utf-8",null);

        // A null paragraph is written back into the model as "", so the trim in
        // setTextViewWithHtmlContent does not fail and the paragraph view is hidden.
        if (question.paragraph == null)
            question.paragraph = "";
        setTextViewWithHtmlContent(holder.tv_paragraph,question.paragraph);
        setTextViewWithHtmlContent(holder.tv_choice_1,question.choice_1);
        setTextViewWithHtmlContent(holder.tv_choice_2,question.choice_2);
        setTextViewWithHtmlContent(holder.tv_choice_3,question.choice_3);
        setTextViewWithHtmlContent(holder.tv_choice_4,question.choice_4);
        // answer is the choice number, so an answer of 2 shows "Correct answer: 2" rather than the
        // choice text.
        holder.tv_answer.setText("Correct answer: "+ question.answer);
        holder.tv_answer.setVisibility(View.GONE);
        holder.tv_explain.setText(question.explain);
        holder.tv_explain.setVisibility(View.GONE);

        holder.tv_explain_header.setVisibility(View.GONE);

        // The order matters: resetChoice must run before showAnswer, or the reset would overwrite
        // the right and wrong colours.
        resetChoice(holder);
        showAnswer(holder,position);

    }

    /**
     * Colours the correct choice, then compares it with userAns. Example: answer 2 and userAns 4
     * turns choice 2 the right colour, and choice 4 and the badge the wrong colour. An unanswered
     * question (userAns 0) matches no case, so only the badge turns wrong. A value outside 1 to 4
     * colours no choice.
     */
    public void showAnswer(ViewHolder holder, int position) {
        int answer = questionList.get(position).answer;
        switch (answer) {
            case 1:
                holder.tv_choice_1.setTextColor(this.context.getResources().getColor(R.color.color_right));
                break;
            case 2:
                holder.tv_choice_2.setTextColor(this.context.getResources().getColor(R.color.color_right));
                break;
            case 3:
                holder.tv_choice_3.setTextColor(this.context.getResources().getColor(R.color.color_right));
                break;
            case 4:
                holder.tv_choice_4.setTextColor(this.context.getResources().getColor(R.color.color_right));
                break;
        }

        if (questionList.get(position).answer != questionList.get(position).userAns) {
            holder.tv_question_info.setBackgroundColor(this.context.getResources().getColor(R.color.color_wrong));
            int userAns = questionList.get(position).userAns;
            switch (userAns) {
                case 1:
                    holder.tv_choice_1.setTextColor(this.context.getResources().getColor(R.color.color_wrong));
                    break;
                case 2:
                    holder.tv_choice_2.setTextColor(this.context.getResources().getColor(R.color.color_wrong));
                    break;
                case 3:
                    holder.tv_choice_3.setTextColor(this.context.getResources().getColor(R.color.color_wrong));
                    break;
                case 4:
                    holder.tv_choice_4.setTextColor(this.context.getResources().getColor(R.color.color_wrong));
                    break;
            }
        } else {
            holder.tv_question_info.setBackgroundColor(this.context.getResources().getColor(R.color.color_right));
        }
    }

    /**
     * Uses the FROM_HTML_MODE_COMPACT overload on API 24 and later and the older single-argument
     * form below that. Visibility is tested on the untrimmed string, so whitespace-only content
     * stays visible but shows nothing.
     */
    private void setTextViewWithHtmlContent(TextView tv, String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv.setText(Html.fromHtml(content.trim(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            tv.setText(Html.fromHtml(content.trim()));
        }
        if (content.isEmpty()) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
        }
    }


    // convenience method for getting data at click position
    QuestionModel getItem(int id) {
        // Does no bounds check, so an id outside 0 to size-1 throws IndexOutOfBoundsException.
        return questionList.get(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        // Replaces any earlier listener; passing null makes row taps do nothing.
        this.mClickListener = itemClickListener;
    }

    // implemented by the owner to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
