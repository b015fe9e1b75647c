/*
 * Screen for one IELTS item: it reads the item's texts from Intent extras, hands them to a
 * SpeakingItemFragment, and tints the toolbar by skill type. A floating dictionary panel is
 * created lazily by initDict the first time processDict runs, is slid in and out by showDict and
 * hideDict, and can be dragged vertically through onTouch. Text selected in the fragment, the FAB
 * and the menu entry all go through processDict, which opens the panel and runs a search there.
 * The flags isDictShowing and isFirstOpen, plus the drag offsets and screen size, are shared
 * across these methods.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.speaking;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.customview.MyWebView;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.FloatDictFragment;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SpeakingItemActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Extra keys a caller must use when starting this activity; initUI reads each of them back.
     */
    public static String KEY_SKILL_TYPE = "KEY_SKILL_TYPE";
    public static String KEY_ORDER = "KEY_ORDER";
    public static String KEY_QUESTION = "KEY_QUESTION";
    public static String KEY_ANSWER = "KEY_ANSWER";
    public static String KEY_VOCAB = "KEY_VOCAB";
    public static String KEY_IMAGE = "KEY_IMAGE";
    public static String KEY_SHOULD_SAY = "KEY_SHOULD_SAY";
    SpeakingItemFragment fragment;
    FrameLayout frame_dict_container;
    LinearLayout ll_dict_container;
    boolean isDictShowing;
    FloatDictFragment floatDictFragment;
    /**
     * True until the panel has been placed for the first time; showDict then sets its start
     * position once, so later opens keep wherever it was dragged.
     */
    boolean isFirstOpen = true;
    /**
     * Drag offsets captured on touch-down, and the screen size in pixels captured in initDict.
     */
    int _xDelta = 0, _yDelta = 0, height, width;
    View root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_item);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        initUI();

        // The skill type must be present, since changeToolbarColor calls equals on it.
        String skill_type = getIntent().getStringExtra(KEY_SKILL_TYPE);
        changeToolbarColor(toolbar, skill_type);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processDict("");
            }
        });
        AnimationHelper.animateView(this, fab, Techniques.BounceInDown, 800, 0, 5000);
    }

    public void initUI() {
        Intent intent = getIntent();

        String skill_type = intent.getStringExtra(KEY_SKILL_TYPE);
        String order = intent.getStringExtra(KEY_ORDER);
        String question = intent.getStringExtra(KEY_QUESTION);
        String should_say = intent.getStringExtra(KEY_SHOULD_SAY);
        String answer = intent.getStringExtra(KEY_ANSWER);
        String vocab = intent.getStringExtra(KEY_VOCAB);
        String image = intent.getStringExtra(KEY_IMAGE);

        setTitle(skill_type + " - " + order);

        // Turns plain newlines into HTML line breaks for the fragment's HTML display; the
        // should-say extra must be present, since replace is called on it directly.
        should_say = should_say.replace("\n", "<br>");
        fragment = SpeakingItemFragment.createInstance(skill_type, question, should_say, answer, vocab, image);
        fragment.setOnTextSelectListener(new MyWebView.onTextSelectListener() {
            @Override
            public void onTextSelect(final String text) {
                // The handler posts to the UI thread because it shows a toast and changes views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                        processDict(text);
                    }
                });

            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_speaking_item, fragment).commit();

        root = findViewById(R.id.root);
        ll_dict_container = findViewById(R.id.ll_dict_container);
        frame_dict_container = findViewById(R.id.frame_dict_container);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDict();
            }
        });
    }

    /**
     * Uses the same key-to-primary-colour mapping as SpeakingAdapter, so the toolbar matches the
     * list row; unknown keys keep the red fallback.
     */
    public void changeToolbarColor(Toolbar toolbar, String skill_type) {
        int colorPrimary = R.color.md_red_400;

        if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_SPEAKING)) {
            colorPrimary = SpeakingRVActivity.COLOR_SPEAKING_PRIMARY;
        } else if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T2)) {
            colorPrimary = SpeakingRVActivity.COLOR_WRITING_PRIMARY;
        } else if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_WRITING_T1)) {
            colorPrimary = SpeakingRVActivity.COLOR_WRITING_PRIMARY;
        } else if (skill_type.equals(SpeakingRVActivity.KEY_SKILL_TIPS)) {
            colorPrimary = SpeakingRVActivity.COLOR_TIPS_PRIMARY;
        }

        toolbar.setBackgroundTintList(ContextCompat.getColorStateList(this, colorPrimary));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_biling_article, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_float_dict: {
                processDict("");
                return true;
            }
            // Opens LookUpActivity with an empty word; when ads are enabled this happens only
            // after the interstitial closes.
            case R.id.action_info: {
                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(SpeakingItemActivity.this, LookUpActivity.class);
                            intent.putExtra("KEY_WORD", "");
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(this, LookUpActivity.class);
                    intent.putExtra("KEY_WORD", "");
                    startActivity(intent);
                }

                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs at most once, since a non-null fragment returns early.
     */
    public void initDict() {
        if (floatDictFragment != null) return;
        floatDictFragment = new FloatDictFragment();
        // commitNow attaches the dictionary fragment at once instead of queuing it, so processDict
        // can reach its search view in the same call.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_dict_container, floatDictFragment).commitNow();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        ll_dict_container.setOnTouchListener(this);
    }

    /**
     * On first open the panel's top margin is set to half the screen height, e.g. 960 px on a 1920
     * px screen. The isDictShowing check stops the slide-in animation from replaying on an already
     * visible panel.
     */
    public void showDict() {
        if (isFirstOpen) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ll_dict_container.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = height / 2;
            layoutParams.bottomMargin = 0;
            ll_dict_container.setLayoutParams(layoutParams);
            isFirstOpen = false;
        }
        if (!isDictShowing) {
            YoYo.with(Techniques.SlideInUp)
                    .duration(500)
                    .repeat(0)
                    .playOn(ll_dict_container);
            isDictShowing = true;
        }
    }

    /**
     * Plays the slide-out only when the panel is showing, and clears the flag so the next showDict
     * animates again.
     */
    public void hideDict() {
        if (isDictShowing) {
            YoYo.with(Techniques.SlideOutDown)
                    .duration(500)
                    .repeat(0)
                    .playOn(ll_dict_container);
            isDictShowing = false;
        }
    }

    /**
     * Sole entry point for opening the dictionary: it builds the panel if needed, shows it, then
     * searches the trimmed text. An empty string just opens it, and the null checks skip the
     * search while the fragment's search view is not set.
     */
    public void processDict(String text) {
        if (floatDictFragment == null) initDict();
        showDict();
        if (floatDictFragment != null && floatDictFragment.sv_float_dict != null) {
            floatDictFragment.sv_float_dict.setFocusable(true);
            floatDictFragment.sv_float_dict.setQuery(text.trim(), true);
        }
    }

    /**
     * Drags the panel vertically. Touch-down stores the distance from the finger's raw Y to the
     * current top margin, and each move sets the top margin to finger Y minus that distance, so
     * the grab point stays under the finger. Example: top margin 960 and touch at Y 1000 give
     * _yDelta 40, so moving to Y 800 sets the margin to 760.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                CoordinatorLayout.LayoutParams lParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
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

                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                // Only the top margin changes, so horizontal movement is ignored even though
                // _xDelta is recorded.
                layoutParams.topMargin = Y - _yDelta;
                view.setLayoutParams(layoutParams);
                break;
        }
        root.invalidate();
        // Consuming every event keeps the move events coming to this listener after the down
        // event.
        return true;
    }
}
