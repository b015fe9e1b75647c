/*
 * Builds a hub screen of eight tappable cards, each opening an IELTS practice, vocabulary, news or
 * tips activity, possibly after an interstitial ad. One shared click listener stores the tapped
 * card's view id in a field. It then calls showAdmob, which either shows an ad and waits for it to
 * close or continues at once. processClick then maps the stored id to an Intent carrying the extra
 * that selects the content. The stored id is the only state linking the tap to the delayed ad
 * callback, so it must be written before showAdmob runs.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.ielts_hub;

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
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ReadingTestActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking.SpeakingItemActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking.SpeakingRVActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.NewsRSSActivity;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class IeltsTestFragment extends Fragment {
    /**
     * One listener instance serves every card, so all navigation goes through the same
     * record-then-ad-then-navigate path.
     */
    View.OnClickListener onClickListener;
    LinearLayout cv_reading, cv_listening, cv_speaking, cv_writing_t1, cv_writing_t2, cv_ielts_vocab
            , cv_news_rss, cv_tips;

    private InterstitialAd mInterstitialAd;
    /**
     * Holds the id of the last tapped card until an ad-close callback reads it; a second tap
     * before the ad closes overwrites it, so the latest tap decides the destination.
     */
    int clickedViewId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ielts_test, container, false);
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kept in a field rather than passed along because the ad-close callbacks run
                // later and receive no view.
                clickedViewId = view.getId();
                showAdmob();
            }
        };
        cv_reading = view.findViewById(R.id.cv_reading);
        cv_reading.setOnClickListener(onClickListener);
        cv_listening = view.findViewById(R.id.cv_listening);
        cv_listening.setOnClickListener(onClickListener);
        cv_speaking = view.findViewById(R.id.cv_speaking);
        cv_speaking.setOnClickListener(onClickListener);
        cv_writing_t2 = view.findViewById(R.id.cv_writing_t2);
        cv_writing_t2.setOnClickListener(onClickListener);
        cv_writing_t1 = view.findViewById(R.id.cv_writing_t1);
        cv_writing_t1.setOnClickListener(onClickListener);
        cv_ielts_vocab = view.findViewById(R.id.cv_ielts_vocab);
        cv_ielts_vocab.setOnClickListener(onClickListener);
        cv_news_rss = view.findViewById(R.id.cv_news_rss);
        cv_news_rss.setOnClickListener(onClickListener);
        cv_tips = view.findViewById(R.id.cv_tips);
        cv_tips.setOnClickListener(onClickListener);

        processProject(view);

        return view;
    }

    /**
     * Creates a fragment-owned interstitial and starts loading it; when that ad closes, its
     * listener navigates using the stored id.
     */
    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                processClick(clickedViewId);
                // Loads a fresh ad right after closing because a loaded interstitial is shown
                // once, so the next tap has one ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void showAdmob() {
        // The global flag chooses the path: when true, the shared InterstitialUtils instance shows
        // its ad and navigation waits for that close callback; when false, navigation happens
        // immediately.
        if(MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    processClick(clickedViewId);
                }
            });
        }else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            // Without this call a tap would do nothing while ads are switched off.
            processClick(clickedViewId);
        }
    }

    /**
     * Reading and listening share ReadingTestActivity, told apart by KEY_TEST_TYPE; speaking, both
     * writing tasks and tips share SpeakingRVActivity with a skill-type extra. For example,
     * tapping cv_writing_t1 starts SpeakingRVActivity with KEY_SKILL_WRITING_T1.
     */
    private void processClick(int viewId) {
        switch (viewId) {
            case R.id.cv_reading:
                Intent tmp_1 = new Intent(getContext(), ReadingTestActivity.class);
                tmp_1.putExtra(ReadingTestActivity.KEY_TEST_TYPE, ReadingTestActivity.READING);
                startActivity(tmp_1);
                break;
            case R.id.cv_listening:
                Intent tmp_2 = new Intent(getContext(), ReadingTestActivity.class);
                tmp_2.putExtra(ReadingTestActivity.KEY_TEST_TYPE, ReadingTestActivity.LISTENING);
                startActivity(tmp_2);
                break;
            case R.id.cv_speaking:
                Intent tmp_3 = new Intent(getContext(), SpeakingRVActivity.class);
                // The extra's key is SpeakingItemActivity's KEY_SKILL_TYPE constant, while its
                // value is one of SpeakingRVActivity's skill constants.
                tmp_3.putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, SpeakingRVActivity.KEY_SKILL_SPEAKING);
                startActivity(tmp_3);
                break;
            case R.id.cv_writing_t1:
                Intent tmp_4 = new Intent(getContext(), SpeakingRVActivity.class);
                tmp_4.putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, SpeakingRVActivity.KEY_SKILL_WRITING_T1);
                startActivity(tmp_4);
                break;
            case R.id.cv_writing_t2:
                Intent tmp_5 = new Intent(getContext(), SpeakingRVActivity.class);
                tmp_5.putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, SpeakingRVActivity.KEY_SKILL_WRITING_T2);
                startActivity(tmp_5);
                break;
            case R.id.cv_ielts_vocab:
                Intent tmp_6 = new Intent(getContext(), VocabActivity.class);
                // The literal "ielts" is the value that selects the vocabulary set, so it has to
                // match what VocabActivity reads under KEY_VOCAB_TYPE.
                tmp_6.putExtra(VocabActivity.KEY_VOCAB_TYPE, "ielts");
                startActivity(tmp_6);
                break;
            case R.id.cv_news_rss:
                // The only card started without an extra.
                startActivity(new Intent(getActivity(), NewsRSSActivity.class));
                break;
            case R.id.cv_tips:
                Intent tmp_7 = new Intent(getContext(), SpeakingRVActivity.class);
                tmp_7.putExtra(SpeakingItemActivity.KEY_SKILL_TYPE, SpeakingRVActivity.KEY_SKILL_TIPS);
                startActivity(tmp_7);
                break;

            // Any id not listed, including clickedViewId's initial 0, falls through and starts
            // nothing.
            default:break;
        }
    }


    private void processProject(View view) {
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
