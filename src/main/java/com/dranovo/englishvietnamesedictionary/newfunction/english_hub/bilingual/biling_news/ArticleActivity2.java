/*
 * Shows a bilingual article and a floating dictionary panel that can be dragged up and down.
 * onCreate builds the layout, and initUI reads four intent extras (English and Vietnamese title
 * and content) into an ArticleFragment. Text selected in that fragment, the floating button and
 * the float-dictionary menu item all go through processDict. processDict creates the
 * FloatDictFragment on first use (initDict), slides the panel in (showDict) and runs the query.
 * isDictShowing keeps showDict and hideDict from replaying an animation, and onTouch moves the
 * panel by changing its top margin.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.customview.MyWebView;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.FloatDictFragment;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking.SpeakingRVActivity;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ArticleActivity2 extends BaseActivity implements View.OnTouchListener {
    public static String KEY_TITLE_EN = "KEY_TITLE_EN";
    public static String KEY_CONTENT_EN = "KEY_CONTENT_EN";
    public static String KEY_TITLE_VI = "KEY_TITLE_VI";
    public static String KEY_CONTENT_VI = "KEY_CONTENT_VI";
    /**
     * Built in initUI. Its text-selection callback is the main way words reach the dictionary
     * panel.
     */
    ArticleFragment fragment;
    LinearLayout ll_dict_container;
    FrameLayout frame_dict_container;
    /**
     * Null until the first processDict call; initDict uses that null as its "already created"
     * check.
     */
    FloatDictFragment floatDictFragment;
    /**
     * Tracks whether the slide-in has played, so repeated lookups don't restart the animation and
     * hide doesn't slide out a panel already gone.
     */
    boolean isDictShowing;
    /**
     * Screen size in pixels, filled in by initDict; showDict uses height to place the panel on
     * first open.
     */
    int height;
    int width;
    /**
     * Set to false after the first showDict, so later shows keep wherever the user dragged the
     * panel.
     */
    boolean isFirstOpen = true;

    View root;


    /**
     * Offset between the raw touch point and the panel's margins, captured on ACTION_DOWN so the
     * panel doesn't jump under the finger while dragging.
     */
    int _xDelta = 0;
    int _yDelta = 0;
    LottieAnimationView lottie_animation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_item);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initUI();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processDict("");
            }
        });
        AnimationHelper.animateView(this, fab, Techniques.DropOut, 800, 0, 5000);
        AnimationHelper.animateView(this, fab, Techniques.Bounce, 800, 0, 6000);

        lottie_animation = findViewById(R.id.lottie_animation);
        // Hides the Lottie animation four seconds after creation; any failure while cancelling is
        // shown as a toast, not thrown.
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        lottie_animation.cancelAnimation();
                        lottie_animation.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, 4000);
        } catch (Exception e) {
        }


    }

    public void initUI() {
        setTitle("Long-touch to translate");
        String title_en = getIntent().getStringExtra(KEY_TITLE_EN);
        String title_vi = getIntent().getStringExtra(KEY_TITLE_VI);
        String content_en = getIntent().getStringExtra(KEY_CONTENT_EN);
        String content_vi = getIntent().getStringExtra(KEY_CONTENT_VI);
        // The fragment keeps the four strings in its arguments, so a recreated fragment still has
        // the article.
        fragment = ArticleFragment.newInstance(title_en, content_en, title_vi, content_vi);

        // MyWebView may call this off the main thread, so the toast and dictionary query are
        // posted with runOnUiThread.
        MyWebView.onTextSelectListener onTextSelectListener = new MyWebView.onTextSelectListener() {
            @Override
            public void onTextSelect(final String selectedText) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), selectedText, Toast.LENGTH_SHORT).show();
                        processDict(selectedText);
                    }
                });
            }
        };
        // Set before the replace transaction, which commits asynchronously, so the fragment's rows
        // are created after the listener is already in place.
        fragment.setOnTextSelectListener(onTextSelectListener);

        getSupportFragmentManager().beginTransaction().replace(R.id.frame_speaking_item, fragment).commit();


        //Dict float
        root = findViewById(R.id.root);
        ll_dict_container = (LinearLayout) findViewById(R.id.ll_dict_container);
        frame_dict_container = (FrameLayout) findViewById(R.id.frame_dict_container);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDict();
            }
        });


    }

    /**
     * Maps a skill key to a toolbar tint resource; any key other than the speaking, writing and
     * tips keys falls back to md_red_400.
     */
    public void changeToolbarColor(Toolbar toolbar, String key) {
        /*Change color*/
        int light;
        int primary;
        if (key.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING)) {
            light = SpeakingRVActivity.COLOR_SPEAKING_LIGHT;
            primary = SpeakingRVActivity.COLOR_SPEAKING_PRIMARY;
        } else if (key.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T2) || key.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1)) {
            light = SpeakingRVActivity.COLOR_WRITING_LIGHT;
            primary = SpeakingRVActivity.COLOR_WRITING_PRIMARY;
        } else if (key.equals(SpeakingRVActivity.KEY_SKILL_TIPS)) {
            light = SpeakingRVActivity.COLOR_TIPS_LIGHT;
            primary = SpeakingRVActivity.COLOR_TIPS_PRIMARY;
        } else {
            primary = R.color.md_red_400;
        }

        toolbar.setBackgroundTintList(ContextCompat.getColorStateList(this, primary));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_biling_article, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_float_dict:
                processDict("");
                return true;
            // Opens the lookup screen with an empty word.
            case R.id.action_info:
                Intent intent = new Intent(this, LookUpActivity.class);
                intent.putExtra("KEY_WORD", "");
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Runs only once, because later calls see a non-null floatDictFragment. commitNow attaches the
     * dictionary fragment synchronously, before processDict goes on to query it. It also records
     * the screen size and makes the panel draggable.
     */
    public void initDict() {
        if (floatDictFragment != null) return;
        floatDictFragment = new FloatDictFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_dict_container, floatDictFragment).commitNow();
        /*Init for moving*/
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        ll_dict_container.setOnTouchListener(this);
    }

    /**
     * Needs height from initDict, which processDict guarantees. The cast assumes the panel's
     * parent is a CoordinatorLayout. On first open the top margin is half the screen: on a
     * 1920-pixel-tall display the panel starts at 960.
     */
    public void showDict() {
        if (isFirstOpen) {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ll_dict_container.getLayoutParams();
            params.leftMargin = 0;
            params.topMargin = height / 2;
            params.bottomMargin = 0;
            ll_dict_container.setLayoutParams(params);
            isFirstOpen = false;
        }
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
     * An empty string opens the panel with an empty query. Text is trimmed and passed with the
     * submit flag true. The null check on sv_float_dict covers a dictionary fragment whose view
     * isn't ready.
     */
    public void processDict(String string) {
        if (floatDictFragment == null) initDict();
        showDict();
        if (floatDictFragment != null && floatDictFragment.sv_float_dict != null) {
            floatDictFragment.sv_float_dict.setFocusable(true);
            floatDictFragment.sv_float_dict.setQuery(string.trim(), true);
        }
    }

    /**
     * Drags only vertically. For example, with topMargin 960 and a touch at raw Y 1000, _yDelta is
     * 40; moving the finger to 800 sets topMargin to 760. Returning true consumes every event, so
     * later MOVE events in the gesture keep arriving here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                CoordinatorLayout.LayoutParams lParams = (CoordinatorLayout.LayoutParams) view
                        .getLayoutParams();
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
        return true;
    }
}
