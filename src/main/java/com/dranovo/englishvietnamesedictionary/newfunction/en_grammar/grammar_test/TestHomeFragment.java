/*
 * Shows a screen with two choices, grammar exercises and grammar test, and opens the matching
 * topic list when one is tapped. onAttach keeps the host activity as an ISwitchFragment.
 * onCreateView inflates the layout and initUI gives both cards one shared listener. A tap goes
 * through showAdmob, which may first show an interstitial ad, and then to processClick, which
 * builds a TopicsFragment and hands it to the host. The title is set again on each resume.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;

public class TestHomeFragment extends Fragment {
    View root;
    TextView cv_grammar_exercises, cv_grammar_test;
    View.OnClickListener onClickListener;
    ISwitchFragment switchFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_test_home, container, false);
        initUI();
        return root;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ISwitchFragment, or this cast throws ClassCastException
        // during attach; processClick relies on this reference.
        switchFragment = (ISwitchFragment) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so root is already inflated when the title is looked
        // up.
        setFragmentTitle("Exercises & Test");
    }

    private void setFragmentTitle(String title) {
        // Any failure, such as the layout lacking tv_fragment_title, is swallowed and the title is
        // left unchanged.
        try {
            TextView tv_fragment_title = root.findViewById(R.id.tv_fragment_title);
            tv_fragment_title.setText(title);
        } catch (Exception e) {
        }
    }

    public void initUI() {
        // One listener serves both cards and passes the clicked view's id on, so processClick can
        // tell them apart.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedView = v.getId();
                showAdmob(clickedView);
            }
        };

        cv_grammar_exercises = root.findViewById(R.id.cv_grammar_exercises);
        cv_grammar_exercises.setOnClickListener(onClickListener);

        cv_grammar_test = root.findViewById(R.id.cv_grammar_test);
        cv_grammar_test.setOnClickListener(onClickListener);
    }

    private void showAdmob(int clickedView) {
        // When the flag is set, navigation waits for the ad's close callback; otherwise it happens
        // at once.
        if (MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    processClick(clickedView);
                }
            });
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            processClick(clickedView);
        }

    }

    private void processClick(int clickedView) {
        Fragment fragment;
        // An id matching neither card does nothing.
        switch (clickedView) {
            case R.id.cv_grammar_exercises:
                // The constant passed here chooses which topic list is shown and which row layout
                // TopicAdapter inflates.
                fragment = TopicsFragment.createInstance(TopicsActivity.GRAMMAR_EXERCISES);
                switchFragment.switchFragment(fragment, true);
                break;
            case R.id.cv_grammar_test:
                fragment = TopicsFragment.createInstance(TopicsActivity.GRAMMAR_TEST);
                switchFragment.switchFragment(fragment, true);
                break;
        }
    }
}
