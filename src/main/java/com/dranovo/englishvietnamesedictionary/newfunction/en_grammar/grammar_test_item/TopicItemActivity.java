/*
 * Opens one grammar topic as a quiz. It reads the topic position, name and page size from the
 * launching Intent and loads the full question list through TopicsFragment.readQuestionList. It
 * cuts out that topic's slice and places a TopicItemFragment built from the slice into
 * frame_quizz_item. When MainActivity.IS_SHOW_AD is set, it also adds an adaptive banner ad. The
 * lifecycle overrides forward resume, pause and destroy to that banner, and the app-open-ad
 * callbacks hide and show its container.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test.TopicsFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.List;

public class TopicItemActivity extends BaseActivity {
    /**
     * Intent extra keys that the launching screen must use. They hold the 1-based topic position,
     * the title and the number of questions per topic.
     */
    public static final String KEY_TOPIC_ORDER = "KEY_TOPIC_ORDER";
    public static final String KEY_TOPIC_NAME = "KEY_TOPIC_NAME";
    public static final String KEY_TOPIC_QUESTION_NUMBER = "KEY_TOPIC_QUESTION_NUMBER";

    public TopicItemFragment topicItemFragment;

    public FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_quizz);


        //region================= Get quizz data =================
        Intent intent               = getIntent();

        // If an extra is missing, the topic defaults to the first one and the page size defaults
        // to 10 questions.
        int topic_order             = intent.getIntExtra(KEY_TOPIC_ORDER, 1);
        String topic_name           = intent.getStringExtra(KEY_TOPIC_NAME);
        int topic_question_number   = intent.getIntExtra(KEY_TOPIC_QUESTION_NUMBER, 10);

        // Converts the 1-based topic position into page bounds. For example, topic_order 3 gives
        // begin_index 2 and end_index 3, so with 10 questions per topic the slice is indices 20 up
        // to 30.
        int begin_index             = topic_order - 1;
        int end_index               = topic_order;

        List<QuestionModel> questionList    = TopicsFragment.readQuestionList(getApplicationContext());


        // The end is clamped to the list size, so a short last topic still works. For example,
        // with 25 questions, topic 3 gets indices 20 to 25, which is 5 questions. A begin past the
        // end of the list would make subList throw.
        List<QuestionModel> subQuestionList    = questionList.subList(begin_index * topic_question_number, Math.min(end_index * topic_question_number, questionList.size()));
        Log.d("subQuestionList", "subQuestionList.size(): " + subQuestionList.size());
        //endregion

        setTitle(topic_name);


        //region================= Init Quizz Fragment =================
        FragmentManager mFragmentManager    = getSupportFragmentManager();
        FragmentTransaction trans           = mFragmentManager.beginTransaction();

        // begin_index is passed on as the fragment's testNo and later reaches ResultRVFragment.
        // The question type is passed as an empty string.
        topicItemFragment                   = TopicItemFragment.createInstance(subQuestionList, "All Practice Tests", "", begin_index);

        trans.replace(R.id.frame_quizz_item, topicItemFragment, "topicItemFragment");
        trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Commits even if the activity's state has already been saved, so the fragment is attached
        // without throwing IllegalStateException.
        trans.commitAllowingStateLoss();
        //endregion

        try {
            // Ads are optional. Any exception raised while building the banner is swallowed, so
            // the quiz still opens without it.
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }
        } catch (Exception ex) {}
    }

    @Override
    protected void onResume() {
        super.onResume();

        // adView stays null when ads are off or when setup failed, so every lifecycle forward is
        // guarded.
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        // The banner is destroyed before super.onDestroy so that it releases its resources while
        // the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void showAdaptiveBanner() {
        // The completion listener is empty, so the banner is created and requested right away
        // without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        // The ad unit id comes from the Banner01 string resource. The banner is added to
        // ad_view_container before loading.
        adView.setAdUnitId(getString(R.string.Banner01));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size must be set before loadAd. It is computed from the current screen width.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts the screen width from pixels to density-independent units, as the adaptive size
        // call expects. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onAppOpenAdsShowing() {
        // While an app-open ad is on screen, the banner container is hidden, and it is shown again
        // when that ad closes. Both callbacks do nothing before the banner has been created.
        if (adContainerView != null) adContainerView.setVisibility(View.GONE);
    }

    @Override
    public void onAppOpenAdsClosed() {
        if (adContainerView != null) adContainerView.setVisibility(View.VISIBLE);
    }
}
