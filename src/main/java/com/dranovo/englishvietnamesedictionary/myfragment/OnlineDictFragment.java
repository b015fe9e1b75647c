/*
 * Shows an online dictionary entry in a `WebView` by appending the looked-up word to a base
 * address. `search` either stores the word until the view exists or loads the page, skipping
 * repeats and showing a no-connection panel when offline. After each page loads, the web client
 * runs a script that hides page elements chosen by the base address, then reveals the `WebView`
 * after a delay. Each touch asks the page for its text selection, which returns through the `js`
 * bridge and is written into the host activity's search box, starting a new lookup. The base
 * address is kept across re-creation through the saved state.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.airbnb.lottie.LottieAnimationView;
import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.ConnectionHelper;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class OnlineDictFragment extends DictionaryFragment {
    private final String TAG = OnlineDictFragment.class.getSimpleName();

    public WebView wv_online_dict;

    public ProgressBar progressbar_online_dict;
    public LinearLayout ll_noti_no_internet;
    /**
     * Last word loaded or selected; a search for the same word does nothing, and a selection equal
     * to it is ignored.
     */
    public String previousWord = "";
    /**
     * Word received before the view existed; `onCreateView` replays it at its end.
     */
    private String pendingWord;
    TextView tv_long_touch;
    LottieAnimationView lottie_animation;

    public static final String URL_DICT_CAMBRIDGE = "https://dictionary.cambridge.org/dictionary/english/";
    public static final String URL_DICT_COLLINS = "https://www.collinsdictionary.com/dictionary/english/";
    public static final String URL_DICT_OXFORD = "https://www.oxfordlearnersdictionaries.com/definition/english/";
    public static final String URL_DICT_JISHO = "https://jisho.org/";
    public static final String URL_DICT_BING = "https://www.bing.com/translator/?";
    public static final String URL_DICT_GLOSBE = "https://glosbe.com";
    public static final String URL_DICT_GOOGLE = "https://translate.google.com/";
    public static final String URL_DICT_THEIDIOMS = "https://www.theidioms.com/?s=";

    /**
     * Base address with the word appended directly, e.g. the Cambridge base plus "apple"; it also
     * selects the hiding script in `getJavaScript`.
     */
    public String URL_DICT = "";

    /**
     * Bound to the looper of the thread that constructs the fragment; `BackgroundWorker` posts
     * through it to touch the `WebView`.
     */
    Handler uiHandler = new Handler();

    public static OnlineDictFragment newInstance(String dictName, LookUpActivity lookUpActivity, String URL_DICT) {
        OnlineDictFragment onlineDictFragment = new OnlineDictFragment();
        // Sets the fields directly on the new instance instead of using arguments.
        onlineDictFragment.dictName = dictName;
        onlineDictFragment.lookUpActivity = lookUpActivity;
        onlineDictFragment.URL_DICT = URL_DICT;
        return onlineDictFragment;
    }

    // the system re-creates the page with no fields set: its address comes back from the saved state
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current value when the key is absent.
            URL_DICT = savedInstanceState.getString("URL_DICT", URL_DICT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL_DICT", URL_DICT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_online_dict, container, false);

        // Reset for each new view so the first search on it is not skipped as a repeat.
        previousWord = "";

        wv_online_dict = fragmentView.findViewById(R.id.wv_online_dict);
        // JavaScript is needed both for the hiding scripts and for the selection callback.
        wv_online_dict.getSettings().setJavaScriptEnabled(true);
        wv_online_dict.setWebViewClient(new MyWebViewClient());
        // The bridge name "js" must match `js.callback` in the touch handler's URL.
        wv_online_dict.addJavascriptInterface(new OnlineDictFragment.WebAppInterface(), "js");
        wv_online_dict.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Ask the page for the current text selection on every touch
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // Returning false below lets the `WebView` still handle the touch for
                        // scrolling and long-press selection.
                        wv_online_dict.loadUrl("javascript:js.callback(window.getSelection().toString())");
                    }
                });
                return false;
            }
        });
        // Starts with an empty page until the first search.
        wv_online_dict.loadDataWithBaseURL("file:///android_asset/", "", "text/html", "utf-8", null);

        progressbar_online_dict = (ProgressBar) fragmentView.findViewById(R.id.progressbar_online_dict);
        ll_noti_no_internet = (LinearLayout) fragmentView.findViewById(R.id.ll_noti_no_internet);
        tv_long_touch = (TextView) fragmentView.findViewById(R.id.tv_long_touch);
        lottie_animation = (LottieAnimationView) fragmentView.findViewById(R.id.lottie_animation);
        lottie_animation.setOnClickListener(new View.OnClickListener() {
            // The counter starts at 0, so the first tap gives `1 % 2` = 1 (`empty_whale.json`),
            // the next gives 0, and the two files alternate.
            int count = 0;
            String[] jsonFiles = {"loading_earth_plane.json", "empty_whale.json"};

            @Override
            public void onClick(View view) {
                count = count + 1;
                lottie_animation.setAnimation("lottie/" + jsonFiles[count % jsonFiles.length]);
                lottie_animation.playAnimation();
            }
        });
        if (pendingWord != null) search(pendingWord);
        return fragmentView;
    }

    @Override
    public void search(String s) {
        if (lottie_animation == null) { // the page is not shown yet: search when it is
            pendingWord = s;
            return;
        }
        // A non-empty word hides the idle animation and hint; an empty word shows them again.
        if (!s.equals("")) {
            lottie_animation.setVisibility(View.GONE);
            tv_long_touch.setVisibility(View.GONE);
            lottie_animation.pauseAnimation();
        } else {
            lottie_animation.setVisibility(View.VISIBLE);
            tv_long_touch.setVisibility(View.VISIBLE);
            lottie_animation.playAnimation();
        }
        // These two sites use hyphens in their paths, so "look up" becomes "look-up"; the
        // hyphenated form is what gets compared and stored below.
        if (URL_DICT.contains("https://www.oxford") || URL_DICT.contains("collinsdictionary")) {
            s = s.replace(" ", "-");
        }
        if (!previousWord.equals(s)) {
            String url = URL_DICT + s;
            // Offline, the page and progress bar are hidden and the notice shown; `previousWord`
            // is not updated, so the same word is tried again on the next search.
            if (!ConnectionHelper.checkInternetConnection(getContext())) {
                progressbar_online_dict.setVisibility(View.GONE);
                wv_online_dict.setVisibility(View.GONE);
                ll_noti_no_internet.setVisibility(View.VISIBLE);
            } else {
                previousWord = s;
                wv_online_dict.loadUrl(url);
            }
        }
    }

    public String getJavaScript(String url) {
        String js = "";
        // Oxford, Cambridge and Collins match only on exact equality with the base; the other
        // sites match by substring, and any other address gets a script that does nothing.
        if (url.equals(URL_DICT_OXFORD)) {
            js = "javascript:(function() { document.getElementById('ad_topslot').style.display='none'; document.getElementById('ad_contentslot_1').style.display='none'; document.getElementById('ad_contentslot_2').style.display='none'; document.getElementById('ad_topslot').style.display='none'; })()";
        } else if (url.equals(URL_DICT_CAMBRIDGE)) {
            js = "javascript:(function() { document.getElementById('ad_topslot_a').style.display='none'; document.getElementById('ad_topslot_b').style.display='none'; document.getElementById('ad_btmslot_a').style.display='none'; document.getElementsByClassName('tz1')[0].style.display='none'; })()";
        } else if (url.equals(URL_DICT_COLLINS)) {
            js = "javascript:(function() { document.getElementById('ad_topslot').style.display='none'; document.getElementById('ad_leftslot_a').style.display='none'; document.getElementById('ad_contentslot_1').style.display='none'; document.getElementById('ad_contentslot_2').style.display='none'; document.getElementById('ad_contentslot_3').style.display='none'; document.getElementById('stickyslot_container').style.display='none'; document.getElementById('ad_stickyslot').style.display='none'; document.getElementsByClassName('topslot_container')[0].style.display='none'; document.getElementsByClassName('menuDd')[0].style.display='none'; })()";
        } else if (url.contains(URL_DICT_GLOSBE)) {
            js = "javascript:(function() { document.getElementById('topBanner').style.display='none'; document.getElementById('phrasePageNav').style.display='none'; document.getElementsByClassName('adContainer adSlotDisplaying')[0].style.display='none'; document.getElementsByClassName('sidebar-nav')[0].style.display='none'; document.getElementsByClassName('footer')[0].style.display='none'; })()";
        } else if (url.contains(URL_DICT_THEIDIOMS)) {
            js = "javascript:(function() { document.getElementById('lbads').style.display='none'; document.getElementsByClassName('ad4')[0].style.display='none'; document.getElementsByClassName('adsbygoogle')[0].style.display='none'; document.getElementsByClassName('blocks left-block')[0].style.display='none'; })()";
        } else if (url.contains(URL_DICT_JISHO)) {
            js = "javascript:(function() { document.getElementById('search_main').style.display='none'; document.getElementsByClassName('row collapse')[0].style.display='none'; document.getElementsByClassName('row collapse')[1].style.display='none'; document.getElementsByClassName('search-results__sidebar-ad')[0].style.display='none'; })()";
        }
        else {
            js = "javascript:(function() { })()";
        }
        return js;
    }

    private class MyWebViewClient extends WebViewClient {

        //Para todas las versiones
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Keeps every followed link inside this `WebView`; returning true tells it the load
            // was handled here.
            view.loadUrl(url);
            return true;
        }

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same handling through the request form of the callback, available from API 21.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Hides the page and shows progress while a page loads.
            ll_noti_no_internet.setVisibility(View.GONE);
            progressbar_online_dict.setVisibility(View.VISIBLE);
            wv_online_dict.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The script is called with `URL_DICT`, not the loaded page's URL, so the choice
            // depends on the dictionary, not the page navigated to. Running it now and again at 0
            // ms, 1 s and 5 s also hides elements the page adds after loading.
            view.loadUrl(getJavaScript(URL_DICT));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(getJavaScript(URL_DICT));
                }
            }, 5000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(getJavaScript(URL_DICT));
                }
            }, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.loadUrl(getJavaScript(URL_DICT));
                    // At the 1 s run, the progress bar is swapped for the page.
                    ll_noti_no_internet.setVisibility(View.GONE);
                    progressbar_online_dict.setVisibility(View.GONE);
                    wv_online_dict.setVisibility(View.VISIBLE);
                }
            }, 1000);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    private class BackgroundWorker extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            // Fetches the page off the main thread using the first argument as the address.
            String url = strings[0];
            getDarewod(url);
            return null;
        }

        public void getDarewod(String url) {
            try {
                Document htmlDocument = Jsoup.connect(url).get();
                // `first()` gives null when no `div#main_column` exists, and then the whole
                // document is kept.
                Element mainTextHtml = htmlDocument.select("div#main_column").first();

                Log.d("htmlDocument", htmlDocument.select(".responsive_entry_center").html());

                if (mainTextHtml != null) {
                    // Replaces the body with just the main column.
                    htmlDocument.body().empty().append(mainTextHtml.toString());
                }

                final String html = htmlDocument.html();

                // The `WebView` may only be touched on its UI thread, so the load is posted
                // through `uiHandler`.
                uiHandler.post(new Runnable() {
                    public void run() {
                        wv_online_dict.loadData(html, "text/html", "UTF-8");
                    }
                });
            } catch (IOException e) {
                // A network failure is only printed, and the `WebView` keeps its current content.
                e.printStackTrace();
            }
        }
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void callback(final String value) {
            // Skips empty selections, a repeat of the last word, and calls after the fragment has
            // detached; the work is moved to the UI thread because bridge calls arrive on a
            // different thread.
            if (!value.equals(previousWord) && !value.equals("") && getActivity() != null) {
                Log.v(TAG, "SELECTION:" + value);
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (lookUpActivity != null && lookUpActivity.searchView != null) {
                            // `isSelectWordFromSuggestList` is set before the query is submitted,
                            // so the activity sees it while handling that query.
                            lookUpActivity.isSelectWordFromSuggestList = true;
                            lookUpActivity.searchView.setQuery(value.trim(), true);
                            // The untrimmed selection is stored, so selecting the same text again
                            // is ignored.
                            previousWord = value;
                        }
                    }
                });
            }
        }
    }
}
