/*
 * Menu screen for grammar, where six tappable cards each open a different grammar feature.
 * onCreateView inflates the layout and then initUI gives all six cards one shared listener. A tap
 * passes the card's view id to showAdmob. When the MainActivity flag is on, showAdmob shows an
 * interstitial and opens the feature only once the ad's close callback fires; otherwise it opens
 * the feature at once. processClick maps the id to the activity to start. The summary card instead
 * sends a fixed HTML table of verb tenses to WebViewActivity under the extra key KEY_CONTENT.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_hub;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test.TopicsActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.MistakeActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips.GrammarTipsActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb.VerbActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.GrammarActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.WebViewActivity;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;

public class GrammarHubFragment extends Fragment {

    /**
     * Inflated layout, assigned in onCreateView before initUI runs; initUI reads it, so calling
     * initUI earlier would throw a NullPointerException.
     */
    View root;
    /**
     * One listener is shared by every card, so it tells cards apart only by the id of the tapped
     * view.
     */
    View.OnClickListener onClickListener;

    /**
     * Card containers are looked up in initUI and are kept only to attach the listener; nothing
     * reads them afterwards.
     */
    LinearLayout cv_learn_grammar, cv_grammar_irregular_verb, cv_grammar_summary,
            cv_grammar_test, cv_grammar_mistakes, cv_grammar_tips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        root = inflater.inflate(R.layout.fragment_grammar_hub, container, false);
        // Has to follow the inflate, since every lookup in initUI goes through root.
        initUI();

        return root;
    }


    /**
     * Each findViewById must find its id in fragment_grammar_hub, or the following
     * setOnClickListener throws a NullPointerException. The method is public but only works after
     * root is set.
     */
    public void initUI() {
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the int id is passed on, so later steps keep no reference to the view. An
                // id that processClick does not list opens nothing.
                showAdmob(view.getId());
            }
        };
        cv_learn_grammar = root.findViewById(R.id.cv_learn_grammar);
        cv_learn_grammar.setOnClickListener(onClickListener);
        cv_grammar_irregular_verb = root.findViewById(R.id.cv_grammar_irregular_verb);
        cv_grammar_irregular_verb.setOnClickListener(onClickListener);
        cv_grammar_summary = root.findViewById(R.id.cv_grammar_summary);
        cv_grammar_summary.setOnClickListener(onClickListener);
        cv_grammar_test = root.findViewById(R.id.cv_grammar_test);
        cv_grammar_test.setOnClickListener(onClickListener);
        cv_grammar_mistakes = root.findViewById(R.id.cv_grammar_mistakes);
        cv_grammar_mistakes.setOnClickListener(onClickListener);
        cv_grammar_tips = root.findViewById(R.id.cv_grammar_tips);
        cv_grammar_tips.setOnClickListener(onClickListener);
    }

    /**
     * clickedView is final so the anonymous close listener can capture it and use it after the ad
     * is dismissed.
     */
    private void showAdmob(final int clickedView) {
        // The static flag is read at tap time, so changing it elsewhere affects the next tap
        // without rebuilding this screen.
        if (MainActivity.IS_SHOW_AD) {
            // Navigation waits until onAdClosed. The feature opens only if the ad utility invokes
            // this callback, and by then the user may have left this screen.
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    processClick(clickedView);
                }
            });
        } else {
            // This branch runs whenever the flag is off, and it opens the destination straight
            // away after logging.
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            processClick(clickedView);
        }
    }

    /**
     * Starts the screen that matches the tapped card. Fragment.startActivity needs the fragment
     * attached to its host, which matters because this can run late, from the ad close callback.
     * getContext and getActivity both give the host activity while attached, so the mix of the two
     * makes no difference here.
     */
    private void processClick(int clickedView) {
        switch (clickedView) {
            // Example: tapping the irregular verb card passes its id here, the first case matches,
            // and VerbActivity starts.
            case R.id.cv_grammar_irregular_verb:
                startActivity(new Intent(getContext(), VerbActivity.class));
                break;
            // The learn-grammar card opens GrammarActivity from the english_hub package, not a
            // class inside en_grammar.
            case R.id.cv_learn_grammar:
                startActivity(new Intent(getActivity(), GrammarActivity.class));
                break;
            case R.id.cv_grammar_summary:
                // The summary is the only entry that carries data. The whole HTML string travels
                // inside the intent, so its size counts toward the binder transaction limit on
                // intent extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // WebViewActivity has to read the same KEY_CONTENT key; renaming the key on only
                // one side leaves the summary page without content.
                intent.putExtra("KEY_CONTENT", getGrammarSummaryContent());
                startActivity(intent);
                break;
            // The test card opens the topic list rather than a test directly; choosing a topic is
            // left to TopicsActivity.
            case R.id.cv_grammar_test:
                startActivity(new Intent(getContext(), TopicsActivity.class));
                break;
            case R.id.cv_grammar_mistakes:
                startActivity(new Intent(getContext(), MistakeActivity.class));
                break;
            // The switch has no default, so any other id that reaches processClick is ignored
            // silently.
            case R.id.cv_grammar_tips:
                startActivity(new Intent(getContext(), GrammarTipsActivity.class));
                break;
        }
    }

    /**
     * Keeps no state and returns the same fixed HTML on every call. The page has a heading, then a
     * table with four columns: tense; positive, negative and question forms; uses; and signal
     * words. Its rows are numbered 1 to 12, with 9 split into 9.1 for will and 9.2 for going to.
     * An empty nav heading closes the page.
     */
    public String getGrammarSummaryContent() {
        // The markup relies on HTML entities, inline styles, line breaks and nested lists, so it
        // is meant for a view that renders HTML, not for plain text display. Each row keeps the
        // same four-cell order as the header, so a row added or edited here needs all four td
        // cells to stay aligned.
        String html = "<div>\n" +
                "<h1 class=\"entry-title\">12 different <span data-term=\"2686\">verb</span>&nbsp;tenses with examples</h1>\n" +
                "<p style=\"text-align: center;\">****************</p>\n" +
                "</div>\n" +
                "<div>\n" +
                "<table summary=\"Erl&auml;uterung der englischen Zeitformen\">\n" +
                "<thead>\n" +
                "<tr>\n" +
                "<th>Tense</th>\n" +
                "<th>Positive/Negative/Question</th>\n" +
                "<th>How to use?</th>\n" +
                "<th>Signal Words</th>\n" +
                "</tr>\n" +
                "</thead>\n" +
                "<tbody>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>1</strong></h2>\n" +
                "<p><strong>Simple Present</strong></p>\n" +
                "</td>\n" +
                "<td>\n" +
                "<p><strong>P:</strong>&nbsp;He speaks.</p>\n" +
                "<p><strong>N:</strong>&nbsp;He does not speak.</p>\n" +
                "<p><strong>Q:</strong>&nbsp;Does he speak?</p>\n" +
                "</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>repeated/regular action in the present</li>\n" +
                "<li>general validity</li>\n" +
                "<li>actions happening one after the other</li>\n" +
                "<li>confirmed future actions (time table, schedule)</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>always, every&nbsp;&hellip;, never, normally, often, seldom, sometimes, usually</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>2</strong></h2>\n" +
                "<p><strong>Present Continuous</strong></p>\n" +
                "</td>\n" +
                "<td>\n" +
                "<p><strong>P:</strong>&nbsp;He is speaking.</p>\n" +
                "<p><strong>N:</strong>&nbsp;He is not speaking.</p>\n" +
                "<p><strong>Q:</strong>&nbsp;Is he speaking?</p>\n" +
                "</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>action currently taking place</li>\n" +
                "<li>action limited to a particular timeframe</li>\n" +
                "<li>already planned or agreed-upon future action</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>at the moment, just, just now, Listen!, Look!, now, right now</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>3</strong></h2>\n" +
                "<p><strong>Simple Past</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He spoke.<br /><strong>N:&nbsp;</strong>He did not speak.<br /><strong>Q:&nbsp;</strong>Did he speak?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>a single or repeated action in the past</li>\n" +
                "<li>actions happening one after the other in the past</li>\n" +
                "<li>a new action that interrupts an action that was already taking place</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>yesterday, 2 minutes ago, in 1990, the other day, last Friday</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>4</strong></h2>\n" +
                "<p><strong>Past Continuous</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He was speaking.<br /><strong>N:&nbsp;</strong>He was not speaking.<br /><strong>Q:&nbsp;</strong>Was he speaking?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li><span data-term=\"2962\">emphasis</span>&nbsp;on the process of an action taking place in the past</li>\n" +
                "<li>multiple actions taking place at the same time</li>\n" +
                "<li>an action that was taking place when interrupted by a new action</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>while, as long as</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>5</strong></h2>\n" +
                "<p><strong>Present Perfect</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He has spoken.<br /><strong>N:&nbsp;</strong>He has not spoken.<br /><strong>Q:&nbsp;</strong>Has he spoken?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>the result is emphasised</li>\n" +
                "<li>action that lasts to the present moment</li>\n" +
                "<li>action that has just been completed</li>\n" +
                "<li>completed action with influence on the present</li>\n" +
                "<li>an action that has never/once/more than once taken place up to the time of speaking</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>already, ever, just, never, not yet, so far, till now, up to now</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>6</strong></h2>\n" +
                "<p><strong>Present Perfect Continuous</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He has been speaking.<br /><strong>N:&nbsp;</strong>He has not been speaking.<br /><strong>Q:&nbsp;</strong>Has he been speaking?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>the action is emphasised (not the result)</li>\n" +
                "<li>action that has lasted until the present time</li>\n" +
                "<li>completed action with influence on the present</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>all day, for 4 years, since 1993, how long?, the whole week</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>7</strong></h2>\n" +
                "<p><strong>Past Perfect</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He had spoken.<br /><strong>N:&nbsp;</strong>He had not spoken.<br /><strong>Q:&nbsp;</strong>Had he spoken?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>action taking place before a certain time in the past</li>\n" +
                "<li>sometimes interchangeable with&nbsp;<span data-term=\"2779\">past perfect progressive</span></li>\n" +
                "<li>emphasises only the fact that something took place before a certain point in the past</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>already, just, never, not yet, once, until that day</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>8</strong></h2>\n" +
                "<p><strong>Past Perfect Continuous</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He had been speaking.<br /><strong>N:&nbsp;</strong>He had not been speaking.<br /><strong>Q:&nbsp;</strong>Had he been speaking?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>action before a certain point in the past</li>\n" +
                "<li>sometimes interchangeable with&nbsp;<span data-term=\"2614\">past perfect simple</span></li>\n" +
                "<li>emphasises the action or length of the action</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>for, since, the whole day, all day</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>9.1</strong></h2>\n" +
                "<p><strong>Future (will)</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He will speak.<br /><strong>N:&nbsp;</strong>He will not speak.<br /><strong>Q:&nbsp;</strong>Will he speak?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>events in the future that cannot be influenced</li>\n" +
                "<li>spontaneous decision</li>\n" +
                "<li>suppositions about the future</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>in a year, next&nbsp;&hellip;, tomorrow,<br />first conditional sentences (If you ask her, she will help you.),<br />supposition: I think, probably, perhaps</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>9.2</strong></h2>\n" +
                "<p><strong>Future (going to)</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He is going to speak.<br /><strong>N:&nbsp;</strong>He is not going to speak.<br /><strong>Q:&nbsp;</strong>Is he going to speak?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>pre-existing intention regarding the future</li>\n" +
                "<li>logical conclusion regarding the future</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>in one year, next week, tomorrow</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>10</strong></h2>\n" +
                "<p><strong>Future Continuous</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He will be speaking.<br /><strong>N:&nbsp;</strong>He will not be speaking.<br /><strong>Q:&nbsp;</strong>Will he be speaking?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>action that will be taking place at a certain point in the future</li>\n" +
                "<li>certain or obvious events</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>in one year, next week, tomorrow</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>11</strong></h2>\n" +
                "<p><strong>Future Perfect</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He will have spoken.<br /><strong>N:&nbsp;</strong>He will not have spoken.<br /><strong>Q:&nbsp;</strong>Will he have spoken?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>action that will have been completed by a future time</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>by Monday, in a week</td>\n" +
                "</tr>\n" +
                "<tr>\n" +
                "<td>\n" +
                "<h2 style=\"text-align: center;\"><strong>12</strong></h2>\n" +
                "<p><strong>Future Perfect Continuous</strong></p>\n" +
                "</td>\n" +
                "<td><strong>P:&nbsp;</strong>He will have been speaking.<br /><strong>N:&nbsp;</strong>He will not have been speaking.<br /><strong>Q:&nbsp;</strong>Will he have been speaking?</td>\n" +
                "<td>\n" +
                "<ul>\n" +
                "<li>action that will have been completed by a future time</li>\n" +
                "<li>emphasises the length of the action</li>\n" +
                "</ul>\n" +
                "</td>\n" +
                "<td>for&nbsp;&hellip;, the last couple of hours, all day long</td>\n" +
                "</tr>\n" +
                "</tbody>\n" +
                "</table>\n" +
                "</div>\n" +
                "<nav>\n" +
                "<h2>&nbsp;</h2>\n" +
                "</nav>";
        // Returned without escaping or wrapping in html or body tags, so the receiver gets a
        // fragment of markup. Any edit to the literal must keep the tags balanced for the table to
        // render as intended.
        return html;
    }
}
