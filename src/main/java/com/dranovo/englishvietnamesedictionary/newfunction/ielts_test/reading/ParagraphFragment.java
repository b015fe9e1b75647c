/*
 * Shows one IELTS test item: the passage and its questions in WebViews and the answer list as HTML
 * text, with two layouts. In the serial layout the questions sit inline; in the overlap layout
 * they sit in a sliding panel. A floating button menu toggles the answers, switches layout and
 * opens a dialog that shows or hides a draggable floating dictionary. Text selected in any WebView
 * reaches the dictionary search through a JavaScript bridge. The fields isSerial, isAnswerShow,
 * isDictShowing and isFirstOpen tie these paths together. The fragment also sets up a banner ad, a
 * native ad in the dialog and, for non-"Reading" items, an audio player, and releases them in its
 * lifecycle callbacks.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.FloatDictFragment;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.AppOpenManager;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.NativeAdsUtils;
import com.dranovo.englishvietnamesedictionary.utility.NativeAdHelper;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

/**
 * Implements OnTouchListener so that it can drag ll_dict_container, and AppOpenAdsListener so that
 * it can hide the banner while an app-open ad is on screen.
 */
public class ParagraphFragment extends Fragment implements View.OnTouchListener, AppOpenManager.AppOpenAdsListener {
    /**
     * Set directly by createInstance and read back from the arguments in onCreate; its paragraph,
     * question, answerList, answerLocation, type and title fields fill the views.
     */
    ReadingTestModel readingTestModel;



    WebView wv_paragraph;
    /**
     * The views ending in _1 belong to the serial layout and those ending in _2 to the sliding
     * panel of the overlap layout; the answer lists are TextViews despite their wv_ prefix.
     */
    WebView wv_question_1;
    WebView wv_question_2;
    TextView wv_answer_list_1;
    TextView wv_answer_list_2;

    private SlidingUpPanelLayout mLayout;
    View root;

    LinearLayout fab_show_answer;
    TextView tv_show_answer;

    LinearLayout fab_change_view;
    TextView tv_change_view;

    LinearLayout fab_dict;
    TextView tv_show_dict;

    FloatingActionButton fab_main;
    /**
     * Starts false; initDict sets it to true just before calling hideDict so that the slide-out
     * animation really plays and the flag ends as false.
     */
    boolean isDictShowing;

    boolean isMainFabExpand;
    /**
     * Records which layout is shown, and so which answer list the show-answer button toggles.
     */
    boolean isSerial;
    /**
     * The single element says whether the answers are shown; both layout methods read it so that
     * the answer list of the newly shown layout matches.
     */
    final boolean[] isAnswerShow = {false};
    Dialog dialog = null;

    UnifiedNativeAd destroyableNativeAd = null;
    FrameLayout frame_dict_container;

    /**
     * Screen size in pixels, filled only by initDict; height stays 0 until then, which lets
     * showDict skip the first placement.
     */
    int width, height;
    /**
     * Gap between the raw touch point and the container's margins, taken on ACTION_DOWN so that
     * ACTION_MOVE keeps the grabbed spot under the finger.
     */
    int _xDelta = 0;
    int _yDelta = 0;

    LinearLayout ll_dict_container;


    /**
     * Stores the model both in the field and, as a Serializable under the key "readingTestModel",
     * in the arguments that onCreate reads back.
     */
    public static ParagraphFragment createInstance(ReadingTestModel readingTestModel) {
        ParagraphFragment fragment = new ParagraphFragment();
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
        readingTestModel = (ReadingTestModel) getArguments().getSerializable("readingTestModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_paragraph, container, false);
        mLayout = root.findViewById(R.id.sliding_layout_para);

        wv_paragraph = root.findViewById(R.id.wv_paragraph);
        wv_question_1 = root.findViewById(R.id.wv_question_1);
        wv_answer_list_1 = root.findViewById(R.id.wv_answer_list_1);
        wv_question_2 = root.findViewById(R.id.wv_question_2);
        wv_answer_list_2 = root.findViewById(R.id.wv_answer_list_2);

        // With a null model every content view stays empty and no audio player is set up.
        if (readingTestModel != null) {
            // The asset base URL lets the HTML refer to files under the app's assets by relative
            // paths.
            wv_paragraph.loadDataWithBaseURL("file:///android_asset/", readingTestModel.paragraph, "text/html", "utf-8", null);
            wv_question_1.loadDataWithBaseURL("file:///android_asset/", readingTestModel.question, "text/html", "utf-8", null);

            // Both answer lists get this same converted text, so the two layouts show identical
            // answers.
            String a = readingTestModel.answerList.replace("\t", "        ");

            // The overload that takes FROM_HTML_MODE_COMPACT exists from API 24 (N); older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wv_answer_list_1.setText(Html.fromHtml(a, Html.FROM_HTML_MODE_COMPACT));
            } else {
                wv_answer_list_1.setText(Html.fromHtml(a));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wv_answer_list_2.setText(Html.fromHtml(a, Html.FROM_HTML_MODE_COMPACT));
            } else {
                wv_answer_list_2.setText(Html.fromHtml(a));
            }

            wv_question_2.loadDataWithBaseURL("file:///android_asset/", readingTestModel.question, "text/html", "utf-8", null);
            // initAudioPlayer returns at once when the model's type is "Reading".
            initAudioPlayer("Listening");
        }

        // Resets the menu and answer state because onCreateView can run again on the same fragment
        // instance when its view is recreated.
        isMainFabExpand = false;
        isSerial = false;
        isAnswerShow[0] = false;

        fab_main = root.findViewById(R.id.fab_main);
        fab_show_answer = root.findViewById(R.id.fab_show_answer);
        tv_show_answer = root.findViewById(R.id.tv_show_answer);
        // Each label stays hidden until the main button expands the menu.
        tv_show_answer.setVisibility(View.GONE);

        fab_change_view = root.findViewById(R.id.fab_change_view);
        tv_change_view = root.findViewById(R.id.tv_change_view);
        tv_change_view.setVisibility(View.GONE);

        frame_dict_container = root.findViewById(R.id.frame_dict_container);
        ll_dict_container = root.findViewById(R.id.ll_dict_container);
        // The close label opens the same dialog as the dictionary button; the dictionary is hidden
        // from that dialog's button.
        root.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFloatDict();
            }
        });
        fab_dict = root.findViewById(R.id.fab_dict);
        tv_show_dict = root.findViewById(R.id.tv_show_dict);
        tv_show_dict.setVisibility(View.GONE);

        fab_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On expand, the three buttons slide down by 125, 250 and 375 pixels, so they
                // stack 125 pixels apart; collapsing returns them to 0.
                if (!isMainFabExpand) {
                    fab_show_answer.animate().translationY(125);
                    tv_show_answer.setVisibility(View.VISIBLE);

                    fab_change_view.animate().translationY(250);
                    tv_change_view.setVisibility(View.VISIBLE);

                    fab_dict.animate().translationY(375);
                    tv_show_dict.setVisibility(View.VISIBLE);

                    fab_main.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                    isMainFabExpand = true;
                }
                else {
                    fab_show_answer.animate().translationY(0);
                    tv_show_answer.setVisibility(View.GONE);

                    fab_change_view.animate().translationY(0);
                    tv_change_view.setVisibility(View.GONE);

                    fab_dict.animate().translationY(0);
                    tv_show_dict.setVisibility(View.GONE);
                    fab_main.setImageDrawable(getResources().getDrawable(R.drawable.ic_more_options));
                    isMainFabExpand = false;
                }

            }
        });

        fab_show_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Showing answers swaps the passage HTML for answerLocation HTML and reveals only
                // the answer list of the current layout; the other list is set when the layout is
                // switched.
                if (!isAnswerShow[0]) {
                    wv_paragraph.loadDataWithBaseURL("file:///android_asset/", readingTestModel.answerLocation, "text/html", "utf-8", null);
                    if (isSerial)
                        wv_answer_list_1.setVisibility(View.VISIBLE);
                    else
                        wv_answer_list_2.setVisibility(View.VISIBLE);
                    isAnswerShow[0] = true;
                    tv_show_answer.setText("Hide answer");

                }
                else {
                    wv_paragraph.loadDataWithBaseURL("file:///android_asset/", readingTestModel.paragraph, "text/html", "utf-8", null);
                    if (isSerial)
                        wv_answer_list_1.setVisibility(View.GONE);
                    else
                        wv_answer_list_2.setVisibility(View.GONE);
                    isAnswerShow[0] = false;
                    tv_show_answer.setText("Show answer");

                }
            }
        });
        fab_change_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSerial) {
                    showReadingTestOverlap();
                }
                else {
                    showReadingTestSerial();
                }
            }
        });
        // The first layout is serial: the sliding panel is hidden and the change-view label reads
        // "Overlap view".
        showReadingTestSerial();
        fab_dict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFloatDict();
            }
        });

        // setupWebview must run after the WebViews are found; initDialog runs now so that the
        // dialog's native ad loads before the dialog is first opened.
        setupWebview();
        initDialog();
        // Any exception from banner setup is caught and ignored, so the view is still returned.
        try {
            if (MainActivity.IS_SHOW_AD) {
                showAdaptiveBanner();
            }
        }
        catch (Exception e) {

        }

        return root;
    }

    private AdView adView;
    public FrameLayout adContainerView;
    @Override
    public void onResume() {
        super.onResume();
        // adView is non-null only when showAdaptiveBanner has run.
        if (adView != null) adView.resume();
    }
    @Override
    public void onDestroy() {
        // Releases the native ad, stops the audio player and dismisses the dialog before the
        // superclass call.
        if (nativeAdHelper != null) nativeAdHelper.destroy();
        if (destroyableNativeAd != null)
            destroyableNativeAd.destroy();
        if (jcPlayerView != null)
            jcPlayerView.kill();
        if (dialog != null)
            dialog.dismiss();

        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Both onPause and onStop ask the audio player to create its notification when the
        // fragment leaves the foreground.
        if (jcPlayerView != null)
            jcPlayerView.createNotification();
        if (adView != null) adView.pause();

    }
    @Override
    public void onStop() {
        super.onStop();
        if (jcPlayerView != null)
            jcPlayerView.createNotification();

    }
    @Override
    public void onDestroyView() {
        // The banner belongs to the view hierarchy built in onCreateView, so it is destroyed with
        // the view and not in onDestroy.
        if (adView != null) adView.destroy();

        super.onDestroyView();
    }

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    FloatDictFragment floatDictFragment;
    /**
     * Runs only once, guarded by floatDictFragment being null; it adds the dictionary fragment and
     * records the screen size. It then hides the container with an animation and attaches the drag
     * handler. Traced from the dialog button's first press: hideDict leaves isDictShowing false,
     * so the button's else branch calls showDict and the container slides in.
     */
    public void initDict() {
        if (floatDictFragment == null) {
            floatDictFragment = new FloatDictFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.frame_dict_container, floatDictFragment).commit();

            //get display size
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            height = displayMetrics.heightPixels;
            width = displayMetrics.widthPixels;

            isDictShowing = true;
            hideDict();

            ll_dict_container.setOnTouchListener(this);
        }
    }

    /**
     * Stays true until showDict first places the container after initDict; until then the
     * selection callback also opens the dialog.
     */
    boolean isFirstOpen = true;
    public void showDict() {
        if (isFirstOpen && height > 0) { // the place is known once the dictionary is set up
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ll_dict_container.getLayoutParams();
            layoutParams.leftMargin = 0;
            // On a screen 1920 pixels high, for example, the container's top is placed at 960, in
            // the lower half.
            layoutParams.topMargin = height/2;
            layoutParams.bottomMargin = 0;

            ll_dict_container.setLayoutParams(layoutParams);
            isFirstOpen = false;
        }
        // The guard keeps repeated calls, such as one per looked-up word, from replaying the
        // slide-in animation.
        if (!isDictShowing) {
            YoYo.with(Techniques.SlideInUp).duration(500).repeat(0).playOn(ll_dict_container);
            isDictShowing = true;
        }
    }

    public void hideDict() {
        if (isDictShowing) {
            YoYo.with(Techniques.SlideOutDown).duration(500).repeat(0).playOn(ll_dict_container);
            isDictShowing = false;
        }
    }

    /**
     * Trims the word and submits it as the query of the dictionary fragment's search view when
     * both exist; showDict still runs when initDict has not yet run.
     */
    public void processDict(String word) {
        if (floatDictFragment != null) {
            if (floatDictFragment.sv_float_dict != null) {
                floatDictFragment.sv_float_dict.setFocusable(true);
                floatDictFragment.sv_float_dict.setQuery(word.trim(),true);
            }
        }
        showDict();
    }

    /**
     * The button text is set again on every show because isDictShowing may have changed since the
     * dialog was built.
     */
    public void showDialogFloatDict() {
        if (dialog == null) {
            initDialog();
        }
        Button btn_rate_app_agree = dialog.findViewById(R.id.btn_rate_app_agree);
        if (isDictShowing) {
            btn_rate_app_agree.setText("Hide Float Dictionary");
        }
        else {
            btn_rate_app_agree.setText("Open Float Dictionary");
        }

        dialog.show();
    }

    public void initDialog() {
        // Uses the layout dialog_float_dict, whose button btn_rate_app_agree serves here as the
        // show/hide toggle for the dictionary.
        dialog = new Dialog(getContext());
        dialog.setTitle("Float Dictionary");
        dialog.setContentView(R.layout.dialog_float_dict);
        FrameLayout frame_native_ads = dialog.findViewById(R.id.frame_native_ads);
        loadNativeAds(frame_native_ads);

        Button btn_rate_app_agree = dialog.findViewById(R.id.btn_rate_app_agree);
        if (isDictShowing) {
            btn_rate_app_agree.setText("Hide Float Dictionary");
        }
        else {
            btn_rate_app_agree.setText("Open Float Dictionary");
        }

        btn_rate_app_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // initDict comes first so that the container and its child fragment exist before
                // the show or hide step that follows.
                initDict();

                if (isDictShowing) {
                    hideDict();
                }
                else {
                    showDict();
                }
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key and touches outside the dialog do not close it; the button's handler
        // dismisses it.
        dialog.setCancelable(false);
    }

    NativeAdHelper nativeAdHelper;
    /**
     * The shared NativeAdsUtils instance fills the container; the returned ad is kept so that
     * onDestroy can destroy it, and failures are ignored so the dialog is still built.
     */
    private void loadNativeAds(FrameLayout nativeContainer) {
        try {
            destroyableNativeAd = NativeAdsUtils.getSharedInstance().showNativeAds(nativeContainer);
        }
        catch (Exception e) {

        }
    }

    public void setupWebview() {
        // Only the three WebViews get the selection bridge; the answer lists are TextViews.
        WebView[] webViews = {wv_paragraph, wv_question_1, wv_question_2};
        for (WebView webView : webViews) {
            WebSettings ws = webView.getSettings();
            ws.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            // Exposed to page scripts as the window object "js", whose callback method receives
            // the selection.
            webView.addJavascriptInterface(new WebAppInterface(), "js");
            // On each touch event the page is told to pass its current selection text to
            // js.callback; returning false leaves the touch to the WebView, so selecting and
            // scrolling still work.
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:js.callback(window.getSelection().toString())");
                        }
                    });
                    return false;
                }
            });

        }
    }

    /**
     * The last word sent to the dictionary; a selection equal to it is ignored.
     */
    String previousWord = "";
    public class WebAppInterface {
        @JavascriptInterface
        public void callback(String value) {
            // JavascriptInterface methods run off the UI thread, so the dialog and dictionary work
            // is posted with runOnUiThread. A plain tap gives an empty selection, which the blank
            // check drops, so taps do not replace the current lookup.
            if (!value.equals(previousWord)) {
                if (!value.trim().equals("")) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //Chỉ hiện thị Dialog đăng kí quảng cáo khi chạm vào từ lần đầu tiên
                            if (isFirstOpen)
                                showDialogFloatDict();
                            processDict(value.trim());
                            previousWord = value.trim();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onAppOpenAdLoaded() {

    }

    @Override
    public void onAppOpenAdFailedToLoad() {

    }

    @Override
    public void onAppOpenAdsShowing() {
        // The banner container is hidden while an app-open ad shows and made visible again when
        // that ad closes.
        if (adContainerView != null) {
            adContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAppOpenAdsClosed() {
        if (adContainerView != null) {
            adContainerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the sliding panel and shows the inline questions; the inline answer list follows
     * isAnswerShow.
     */
    public void showReadingTestSerial() {
        if (mLayout != null)
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        wv_question_1.setVisibility(View.VISIBLE);
        if (isAnswerShow[0])
            wv_answer_list_1.setVisibility(View.VISIBLE);
        else
            wv_answer_list_1.setVisibility(View.GONE);
        isSerial = true;
        tv_change_view.setText("Overlap view");
    }

    /**
     * Collapses the panel so that the second question view can be slid up; the inline question and
     * answer views are hidden, and the panel's answer list follows isAnswerShow.
     */
    public void showReadingTestOverlap() {
        if (mLayout != null)
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        if (isAnswerShow[0])
            wv_answer_list_2.setVisibility(View.VISIBLE);
        else
            wv_answer_list_2.setVisibility(View.GONE);
        wv_question_1.setVisibility(View.GONE);
        wv_answer_list_1.setVisibility(View.GONE);
        isSerial = false;
        tv_change_view.setText("Vertical view");
    }



    //drag the floating dictionary container vertically
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used so that moving the view does not shift the reference
        // frame mid-drag.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                CoordinatorLayout.LayoutParams lParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                // Example: a finger at Y=1200 on a container with topMargin 960 gives _yDelta 240;
                // moving to Y=1000 then sets topMargin to 760. Only topMargin changes on a move,
                // so the drag is vertical.
                _xDelta = X - lParams.leftMargin;
                _yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view
                        .getLayoutParams();
                layoutParams.topMargin = Y - _yDelta;
                view.setLayoutParams(layoutParams);
                break;
        }
        root.invalidate();
        // Returns true to consume the gesture, so the later move events keep coming to this
        // listener.
        return true;
    }

    JcPlayerView jcPlayerView;

    /**
     * For non-"Reading" items, shows the player and its spacer, removes any current audio and
     * loads a one-item playlist from the assets. Example: the title "Test 1" gives the path
     * ielts_test/audio/Test 1.mp3, with the title as the track name.
     */
    public void initAudioPlayer(String audioUrl) {
        if (readingTestModel.type.equals("Reading")) {
            return;
        }
        else {
            jcPlayerView = root.findViewById(R.id.jcplayer);
            jcPlayerView.setVisibility(View.VISIBLE);
            root.findViewById(R.id.ll_space_for_jcplayer).setVisibility(View.VISIBLE);

            if (jcPlayerView.getCurrentAudio() != null) {
                jcPlayerView.removeAudio(jcPlayerView.getCurrentAudio());
            }
            ArrayList<JcAudio> jcAudios = new ArrayList<>();
            // Add an audio to player
            jcAudios.add(JcAudio.createFromAssets(readingTestModel.title, "ielts_test/audio/" + readingTestModel.title + ".mp3"));
            jcPlayerView.initPlaylist(jcAudios, null);
        }
    }

    private void showAdaptiveBanner() {
        // The completion listener is empty, so loading the banner does not wait for initialization
        // to finish.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        adContainerView = root.findViewById(R.id.ad_view_container);
        adView = new AdView(getContext());
        adView.setAdUnitId(getString(R.string.Banner01));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // The adaptive size takes its width in dp: for example, 1080 pixels at density 3.0 gives
        // 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth);
    }
}
