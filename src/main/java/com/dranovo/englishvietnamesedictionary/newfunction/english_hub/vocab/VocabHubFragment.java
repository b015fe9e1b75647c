/*
 * Shows four cards, one per word list, and opens VocabActivity with the chosen list's type string
 * when a card is tapped. A single click listener serves all four cards and maps the tapped view's
 * id to "3000", "ielts", "toefl" or "toeic", the values VocabRVFragment.loadVocabData branches on.
 * When MainActivity.IS_SHOW_AD is set, the launch waits until the shared interstitial reports it
 * has closed; otherwise it happens at once.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;

public class VocabHubFragment extends Fragment {

    View root;
    View.OnClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_vocab_hub, container, false);

        // initUI must run after root is inflated, because it looks up the cards inside root.
        initUI();
        return root;
    }

    public void initUI() {

        listener = new View.OnClickListener() {

            // This is a field of the one shared listener, so it holds the last tapped type. The ad
            // callback reads it when the ad closes, not at the moment the card was tapped.
            String type = "";

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cv_3000words:
                        type = "3000";
                        break;
                    case R.id.cv_ielts:
                        type = "ielts";
                        break;
                    case R.id.cv_toefl:
                        type = "toefl";
                        break;
                    case R.id.cv_toeic:
                        type = "toeic";
                        break;
                }

                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent i = new Intent(getContext(), VocabActivity.class);
                            i.putExtra(VocabActivity.KEY_VOCAB_TYPE, type);
                            getContext().startActivity(i);
                        }
                    });
                } else {
                    Intent i = new Intent(getContext(), VocabActivity.class);
                    i.putExtra(VocabActivity.KEY_VOCAB_TYPE, type);
                    getContext().startActivity(i);
                }
            }
        };

        // Each card gets the same listener; the switch above tells them apart by view id.
        View cv_3000words = root.findViewById(R.id.cv_3000words);
        cv_3000words.setOnClickListener(listener);


        View cv_ielts = root.findViewById(R.id.cv_ielts);
        cv_ielts.setOnClickListener(listener);


        View cv_toefl = root.findViewById(R.id.cv_toefl);
        cv_toefl.setOnClickListener(listener);


        View cv_toeic = root.findViewById(R.id.cv_toeic);
        cv_toeic.setOnClickListener(listener);
    }
}
