/*
 * Shows one listening-test item: an HTML passage and its question in WebViews, the answer list as
 * plain text, and an audio player set up with an empty playlist. A floating menu button expands
 * two sub-buttons. One swaps the passage for its answer-location HTML and reveals an answer list.
 * The other switches between a serial layout, with the sliding panel hidden, and an overlap
 * layout, with the panel collapsed. The fields isMainFabExpand, isSerial and isAnswerShow carry
 * this state between the click listeners and the two layout methods.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ReadingTestModel;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

public class ListeningItemFragment extends Fragment {
    ReadingTestModel readingTestModel;
    WebView wv_paragraph, wv_question_1, wv_question_2;
    TextView wv_answer_list_1, wv_answer_list_2, tv_show_answer, tv_change_view;
    LinearLayout fab_change_view, fab_show_answer;
    FloatingActionButton fab_main;
    private SlidingUpPanelLayout mLayout;
    /**
     * A single-element array whose index 0 records whether answers are shown. It is read by the
     * show-answer listener and by both layout methods, so a layout switch keeps the answer list's
     * visibility.
     */
    final boolean[] isAnswerShow = {false};
    boolean isMainFabExpand;
    /**
     * True in the serial layout. It picks which answer list the show-answer button toggles: list 1
     * when serial, list 2 when overlapping.
     */
    boolean isSerial;
    JcPlayerView jcPlayerView;

    /**
     * The bundle key must match the one read back in onCreate.
     */
    public static ListeningItemFragment createInstance(ReadingTestModel readingTestModel) {
        ListeningItemFragment fragment = new ListeningItemFragment();
        fragment.readingTestModel = readingTestModel;
        Bundle args = new Bundle();
        args.putSerializable("readingTestModel", readingTestModel);
        fragment.setArguments(args);
        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the arguments were set by createInstance; a fragment built any other way
        // has null arguments here.
        readingTestModel = (ReadingTestModel) getArguments().getSerializable("readingTestModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listening_item, container, false);

        mLayout = view.findViewById(R.id.sliding_layout_para);
        wv_paragraph = view.findViewById(R.id.wv_paragraph);
        wv_question_1 = view.findViewById(R.id.wv_question_1);
        wv_answer_list_1 = view.findViewById(R.id.wv_answer_list_1);
        wv_question_2 = view.findViewById(R.id.wv_question_2);
        wv_answer_list_2 = view.findViewById(R.id.wv_answer_list_2);
        if(readingTestModel != null) {
            wv_paragraph.loadDataWithBaseURL("file:///android_asset/", readingTestModel.paragraph, "text/html", "utf-8", null);
            wv_question_1.loadDataWithBaseURL("file:///android_asset/", readingTestModel.question, "text/html", "utf-8", null);
            // Tabs become eight spaces for the plain TextView, so "1\tA" shows as "1        A".
            // Both answer lists get this same text.
            String tmp_1 = readingTestModel.answerList.replace("\t", "        ");
            wv_answer_list_1.setText(tmp_1);
            // The same question HTML goes into a second WebView, which the overlap layout uses in
            // place of the first.
            wv_question_2.loadDataWithBaseURL("file:///android_asset/", readingTestModel.question, "text/html", "utf-8", null);
            wv_answer_list_2.setText(tmp_1);

            jcPlayerView = view.findViewById(R.id.jcplayer);
            // Any audio the player already holds is removed before the new playlist is set.
            if(jcPlayerView.getCurrentAudio() != null) jcPlayerView.removeAudio(jcPlayerView.getCurrentAudio());

            ArrayList<JcAudio> jcAudios = new ArrayList<>();

            jcPlayerView.initPlaylist(jcAudios, null);
        }


        // Fields survive on the fragment instance when onCreateView runs again, so the flags are
        // reset here to match the freshly inflated views.
        isMainFabExpand = false;
        isSerial = false;
        isAnswerShow[0] = false;

        fab_main = view.findViewById(R.id.fab_main);
        fab_show_answer = view.findViewById(R.id.fab_show_answer);
        tv_show_answer = view.findViewById(R.id.tv_show_answer);
        // The button labels stay hidden until the menu is expanded.
        tv_show_answer.setVisibility(View.GONE);
        fab_change_view = view.findViewById(R.id.fab_change_view);
        tv_change_view = view.findViewById(R.id.tv_change_view);
        tv_change_view.setVisibility(View.GONE);
        fab_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isMainFabExpand) {
                    // Positive translationY moves a view down in pixels, so the two sub-buttons
                    // land 120 and 240 pixels below their resting place, one above the other.
                    // Collapsing sets both back to 0.
                    fab_show_answer.animate().translationY(120.0F);
                    tv_show_answer.setVisibility(View.VISIBLE);
                    fab_change_view.animate().translationY(240.0F);
                    tv_change_view.setVisibility(View.VISIBLE);
                    fab_main.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                    isMainFabExpand = true;
                }else {
                    fab_show_answer.animate().translationY(0);
                    tv_show_answer.setVisibility(View.GONE);
                    fab_change_view.animate().translationY(0);
                    tv_change_view.setVisibility(View.GONE);
                    fab_main.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_options));
                    isMainFabExpand = false;
                }
            }
        });
        fab_show_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isAnswerShow[0]) {
                    // The passage WebView is reloaded with the answer-location HTML, and only the
                    // answer list of the current layout is revealed. Hiding the answers reloads
                    // the original paragraph.
                    wv_paragraph.loadDataWithBaseURL("file:///android_asset/", readingTestModel.answerLocation, "text/html", "utf-8", null);
                    if(isSerial) wv_answer_list_1.setVisibility(View.VISIBLE);
                    else wv_answer_list_2.setVisibility(View.VISIBLE);
                    isAnswerShow[0] = true;
                    tv_show_answer.setText("Hide answer");
                }else {
                    wv_paragraph.loadDataWithBaseURL("file:///android_asset/", readingTestModel.paragraph, "text/html", "utf-8", null);
                    if(isSerial) wv_answer_list_1.setVisibility(View.GONE);
                    else wv_answer_list_2.setVisibility(View.GONE);
                    isAnswerShow[0] = false;
                    tv_show_answer.setText("Show answer");
                }
            }
        });
        fab_change_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the layout, because each layout method sets isSerial to the
                // opposite value.
                if(isSerial) {
                    showReadingTestOverlap();
                }else {
                    showReadingTestSerial();
                }
            }
        });

        // The serial layout is the initial one, which also sets isSerial to true before any click.
        showReadingTestSerial();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // kill releases the player when the fragment is destroyed.
        jcPlayerView.kill();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A player notification is created on pause. Because onStop does the same, stopping the
        // fragment runs it twice.
        jcPlayerView.createNotification();
    }

    @Override
    public void onStop() {
        super.onStop();
        jcPlayerView.createNotification();
    }

    /**
     * Hides the sliding panel and shows the first question. Answer list 1 follows the answer flag.
     * The label names the layout the button would switch to next.
     */
    public void showReadingTestSerial() {
        if(mLayout != null)
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        wv_question_1.setVisibility(View.VISIBLE);
        if(isAnswerShow[0]) wv_answer_list_1.setVisibility(View.VISIBLE);
        else wv_answer_list_1.setVisibility(View.GONE);

        isSerial = true;
        tv_change_view.setText("Overlap view");
    }
    /**
     * Collapses the sliding panel and hides the first question and its answer list. Answer list 2
     * follows the answer flag. The label "Vertical view" names the serial layout the next click
     * returns to.
     */
    public void showReadingTestOverlap() {
        if(mLayout != null)
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if(isAnswerShow[0]) wv_answer_list_2.setVisibility(View.VISIBLE);
        else wv_answer_list_2.setVisibility(View.GONE);
        wv_question_1.setVisibility(View.GONE);
        wv_answer_list_1.setVisibility(View.GONE);

        isSerial = false;
        tv_change_view.setText("Vertical view");
    }


}
