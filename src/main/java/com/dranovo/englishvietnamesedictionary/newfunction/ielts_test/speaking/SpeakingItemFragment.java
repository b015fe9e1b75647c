/*
 * Displays one practice item (speaking, writing task 1 or 2, or a tip) with its question,
 * guidance, answer and vocabulary HTML in web views, themed by skill type, plus an optional asset
 * image, a read-aloud button for the question, an optional native ad and an audio player.
 * createInstance stores the strings in the argument bundle, onCreate reads them back, and
 * onCreateView inflates the layout and runs initUI, which themes the views, loads the content and
 * starts text-to-speech. setOnTextSelectListener must come before onCreateView, and
 * initAudioPlayer after it, because both depend on state initUI uses or builds. onDestroy releases
 * the ad, player and speech engine.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.customview.MyWebView;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.NativeAdsUtils;
import com.dranovo.englishvietnamesedictionary.utility.NativeAdHelper;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class SpeakingItemFragment extends Fragment {
    //region VAR
    String skill_type;
    String question;
    String should_say;
    String answer;
    String vocab;
    String image;
    //endregion

    NativeAdHelper nativeAdHelper;
    UnifiedNativeAd destroyableNativeAd = null;
    /**
     * Builds the fragment from its item strings. The bundle keys must match those read in
     * onCreate, because onCreate overwrites the fields from the bundle and the bundle is what
     * survives re-creation.
     */
    public static SpeakingItemFragment createInstance(String skill_type, String question, String should_say, String answer, String vocab, String image) {
        SpeakingItemFragment fragment = new SpeakingItemFragment();
        fragment.skill_type = skill_type;
        fragment.question = question;
        fragment.should_say = should_say;
        fragment.answer = answer;
        fragment.vocab = vocab;
        fragment.image = image;
        Bundle args = new Bundle();
        args.putString("skill_type", skill_type);
        args.putString("question", question);
        args.putString("should_say", should_say);
        args.putString("answer", answer);
        args.putString("vocab", vocab);
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only set when the fragment was built through createInstance, so any
        // other construction path fails here.
        skill_type = getArguments().getString("skill_type");
        question = getArguments().getString("question");
        should_say = getArguments().getString("should_say");
        answer = getArguments().getString("answer");
        vocab = getArguments().getString("vocab");
        image = getArguments().getString("image");
    }

    //region UI
    View root;
    TextView tv_skill_type;
    TextView tv_header_question;
    TextView tv_header_answer;
    TextView tv_header_vocab_comment;
    MyWebView wv_question;
    ImageView iv_speaker_question;
    ImageView iv_image;
    MyWebView wv_should_say;
    MyWebView wv_answer;
    MyWebView wv_vocab;
    JcPlayerView jcPlayerView;
    //endregion
    MyWebView.onTextSelectListener onTextSelectListener;
    TextToSpeech textToSpeech;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_speaking_item, container, false);
        initUI();
        // Show speaking item view.
        root.findViewById(R.id.ll_vocab).setVisibility(View.VISIBLE);
        root.findViewById(R.id.space_toefl).setVisibility(View.GONE);
        root.findViewById(R.id.ll_audio_toefl).setVisibility(View.GONE);
        if (MainActivity.IS_SHOW_AD) {
            loadNativeAds();
        }
        return root;
    }

    public void initUI() {
        tv_header_question = root.findViewById(R.id.tv_header_question);
        tv_header_answer = root.findViewById(R.id.tv_header_answer);
        tv_skill_type = root.findViewById(R.id.tv_skill_type);
        tv_skill_type.setText(skill_type);
        tv_header_vocab_comment = root.findViewById(R.id.tv_header_vocab_comment);

        // Both values are color resource ids. If skill_type matches no known key, both stay red
        // and the headers keep their layout text. skill_type must be non-null because equals is
        // called on it.
        int bgmainColor = R.color.md_red_400;
        int primaryColor = R.color.md_red_400;
        // For example, a writing task 1 item takes the writing colors and relabels the third
        // header "Comment:", while a tip item also renames the question and answer headers.
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING)) {
            bgmainColor = SpeakingRVActivity.COLOR_SPEAKING_LIGHT;
            primaryColor = SpeakingRVActivity.COLOR_SPEAKING_PRIMARY;
            tv_header_vocab_comment.setText("Vocabularies:");
        } else 
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T2) || skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1)) {
            bgmainColor = SpeakingRVActivity.COLOR_WRITING_LIGHT;
            primaryColor = SpeakingRVActivity.COLOR_WRITING_PRIMARY;
            tv_header_vocab_comment.setText("Comment:");
        } else
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_TIPS)) {
            bgmainColor = SpeakingRVActivity.COLOR_TIPS_LIGHT;
            primaryColor = SpeakingRVActivity.COLOR_TIPS_PRIMARY;
            tv_header_vocab_comment.setText("Source:");
            tv_header_question.setText("How to:");
            tv_header_answer.setText("Tip Content:");
        }
        // The resource ids are resolved to actual colors through the context here, after the chain
        // above has picked them.
        root.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), bgmainColor));
        tv_skill_type.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), primaryColor));
        tv_header_question.setTextColor(getResources().getColor(primaryColor));
        tv_header_answer.setTextColor(getResources().getColor(primaryColor));
        tv_header_vocab_comment.setTextColor(getResources().getColor(primaryColor));

        wv_question = root.findViewById(R.id.wv_question);
        iv_speaker_question = root.findViewById(R.id.iv_speaker_question);
        iv_image = root.findViewById(R.id.iv_image);

        // The image name becomes an asset path; for example, "map2" gives
        // "ielts_test/writing/t1_image/map2.jpg". A null image becomes "null.jpg".
        String assetFilePath = "ielts_test/writing/t1_image/" + image + ".jpg";
        // A missing asset or a failed decode is swallowed, leaving the ImageView as the layout
        // defined it. Try-with-resources closes the stream either way.
        try (InputStream ims = getContext().getAssets().open(assetFilePath)) {
            Drawable drawable = Drawable.createFromStream(ims, null);
            // set image to ImageView
            iv_image.setImageDrawable(drawable);
        } catch(Exception ex) {
        }
        wv_should_say = root.findViewById(R.id.wv_should_say);
        wv_answer = root.findViewById(R.id.wv_answer);
        wv_vocab = root.findViewById(R.id.wv_vocab);

        // The listener field is copied into the views only at this point, so setting it after
        // onCreateView does not reach them.
        wv_question.setOnTextSelectListener(onTextSelectListener);
        wv_should_say.setOnTextSelectListener(onTextSelectListener);
        wv_answer.setOnTextSelectListener(onTextSelectListener);
        wv_vocab.setOnTextSelectListener(onTextSelectListener);

        // The asset base URL lets relative references inside the HTML, such as images or styles,
        // resolve against the app's assets folder.
        wv_question.loadDataWithBaseURL("file:///android_asset/", question, "text/html", "utf-8", null);
        wv_should_say.loadDataWithBaseURL("file:///android_asset/", should_say, "text/html", "utf-8", null);
        wv_answer.loadDataWithBaseURL("file:///android_asset/", answer, "text/html", "utf-8", null);
        wv_vocab.loadDataWithBaseURL("file:///android_asset/", vocab, "text/html", "utf-8", null);
        // Must run after iv_speaker_question is found above, because initTTS attaches its click
        // handler to it.
        initTTS();
    }
    /**
     * Takes effect only if called before onCreateView, since initUI reads this field once.
     */
    public void setOnTextSelectListener(MyWebView.onTextSelectListener _onTextSelectListener) {
        this.onTextSelectListener = _onTextSelectListener;
    }

    private void loadNativeAds() {
        try {
            FrameLayout frameLayout = root.findViewById(R.id.frame_native_ads);
            // The returned ad is kept so that onDestroy can destroy it. Any failure is shown to
            // the user as a toast with the exception message rather than stopping view creation.
            destroyableNativeAd = NativeAdsUtils.getSharedInstance().showNativeAds(frameLayout);
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    //region Voca audio
    @Override
    public void onDestroy() {
        // Each resource is released before super.onDestroy, and each is null-checked because the
        // ad, player and engine are each created only on some paths.
        if (nativeAdHelper != null) nativeAdHelper.destroy();
        if (destroyableNativeAd != null) destroyableNativeAd.destroy();
        if (jcPlayerView != null) jcPlayerView.kill();
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Background mode
        if (jcPlayerView != null)
        jcPlayerView.createNotification();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The same call is repeated on stop, so the notification is requested even if onPause did
        // not create it.
        if (jcPlayerView != null)
        jcPlayerView.createNotification();
        super.onStop();
    }
    //endregion

    public void initAudioPlayer() {
        // Only speaking and writing task 1 get a title; every other type keeps the empty title,
        // except "Reading", which returns before the player is touched.
        String title = "";
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING))
            title = "Sample answer";
        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1))
            title = "Listening";
        if (skill_type.equals("Reading"))
            return;
        jcPlayerView = root.findViewById(R.id.jcplayer);
        jcPlayerView.setVisibility(View.VISIBLE);
        // Removes the current track so that the playlist holds only this item's audio.
        if (jcPlayerView.getCurrentAudio() != null) {
            jcPlayerView.removeAudio(jcPlayerView.getCurrentAudio());
        }
        ArrayList<JcAudio> jcAudios = new ArrayList<>();
        // The vocab field doubles as the audio URL for this item once its paragraph tags are
        // stripped; for example, "<p>clip.mp3</p>" becomes "clip.mp3".
        jcAudios.add(JcAudio.createFromURL(title, vocab.replace("<p>", "").replace("</p>", "")));
        jcPlayerView.initPlaylist(jcAudios, null);
    }

    private void initTTS() {
        // The engine starts asynchronously, so the UK locale can only be set inside onInit, once
        // the status is known.
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {

                //if there is no error then set language
                if (status == TextToSpeech.SUCCESS) {
                    int result = textToSpeech.setLanguage(Locale.UK);
                    //if your device doesn't support language you set above
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    // An initialization failure tells the user to install voice data from the
                    // phone's text-to-speech settings.
                    Toast.makeText(getContext(), "TTS Initialization failed! Go to \"Text to Speech\" on this Phone's Setting to download data voice package", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_speaker_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops any pending speech, so a repeated tap restarts the question
                // instead of queuing it. The raw question string is spoken, which is the same text
                // loaded as HTML above.
                textToSpeech.speak(question, TextToSpeech.QUEUE_FLUSH, null);
            }
        });
    }
}
