/*
 * Shows one English-to-English entry's HTML, either as styled text in a TextView or as a page in a
 * WebView, and turns a tapped or selected word into a new search. A host stores the HTML with
 * setMeaning and then calls updateUI; onCreateView runs initUI before updateUI so the views exist
 * when content arrives. Both touch paths end the same way: each non-null host among
 * lookUpActivity, lookUpFragment and idiomsActivity gets its flag set and its search query
 * submitted. The WebView path goes through page JavaScript, which reports the selection back to
 * WebAppInterface.callback.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.IdiomsDictActivity;
import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;

public class EngEngFragment extends Fragment {
    private String TAG = EngEngFragment.class.getSimpleName();
    private View fragmentView;
    private TextView meaning_textview;
    private WebView meaning_webview;
    public String meaning = "";

    /**
     * Search targets for picked words; any may be null, and every one that is set receives the
     * same query.
     */
    public LookUpActivity lookUpActivity;
    public IdiomsDictActivity idiomsActivity;

    public BrowserActivity browserActivity = null;
    public LookUpFragment lookUpFragment = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initUI needs the inflated view to find its children, and updateUI needs those children,
        // so these steps must run in this order.
        fragmentView = inflater.inflate(R.layout.fragment_eng_eng, container, false);
        initUI();
        updateUI();

        return fragmentView;
    }
    private void initUI() {
        meaning_textview = (TextView) fragmentView.findViewById(R.id.meaning_textview);
        meaning_webview = (WebView) fragmentView.findViewById(R.id.meaning_webview);

        // With click-and-see off only the WebView stays visible and words come from text
        // selection; with it on only the TextView stays and a single tap picks a word.
        if (!MainActivity.settingModel.isClickAndSeeOn) {
            meaning_textview.setVisibility(View.GONE);
        } else {
            meaning_webview.setVisibility(View.GONE);
        }

        meaning_textview.setOnTouchListener(onTouchListener);

        // JavaScript must be on for the selection bridge, which is exposed to the page under the
        // name js used by the injected script.
        meaning_webview.getSettings().setJavaScriptEnabled(true);
        meaning_webview.getSettings().setSupportZoom(true);
        meaning_webview.addJavascriptInterface(new WebAppInterface(), "js");
        meaning_webview.setWebViewClient(new MyWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            meaning_webview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            meaning_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // On every touch, ask the page for the current selection and pass it to WebAppInterface.callback
        meaning_webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The javascript: URL runs inside the page and hands its selection to the
                        // bridge; returning false below leaves the touch to the WebView so text
                        // can still be selected.
                        meaning_webview.loadUrl("javascript:js.callback(window.getSelection().toString())");
                    }
                });
                return false;
            }
        });
    }
    /**
     * Only stores the HTML; nothing changes on screen until updateUI is called.
     */
    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }
    public void updateUI() {
        // True while meaning is still the empty literal it started with; the usage hint then
        // replaces it and stays, so later calls show the hint.
        if (meaning == "") {
            meaning = "<div style='margin: 0 0 5 0'>\n" +
                    "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Touch&See: Long-touch any words on Ddict screen to auto translate.</span><br>\n" +
                    "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Touch&See: Applied in translation screen and Web screen.</span><br>\n" +
                    "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Slide to left or right to change between Dictionaries</span><br>\n" +
                    "</div>";
        }
        // Both views get the same content though one is hidden; the null checks let updateUI run
        // before onCreateView without failing.
        if (meaning_textview != null) {
            meaning_textview.setText(Html.fromHtml(meaning));
        }
        if (meaning_webview != null) {
            meaning_webview.loadDataWithBaseURL(null, meaning, "text/html", "utf-8", null);
        }
    }

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // On ACTION_DOWN the character offset under the finger and the full text go to
            // MyUtility.findWordForRightHanded; an empty result means no lookup.
            TextView widget = (TextView) view;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int offset = widget.getOffsetForPosition(event.getX(), event.getY());
                String selectedWord = MyUtility.findWordForRightHanded(widget.getText().toString(), offset);

                Log.d(TAG, "selectedWord: " + selectedWord);
                if (!selectedWord.equals("")) {
                    if (lookUpActivity != null) {
                        // The flag is set before setQuery, whose true argument submits the query
                        // at once.
                        lookUpActivity.isSelectWordFromSuggestList = true;
                        lookUpActivity.searchView.setQuery(selectedWord, true);
                    }
                    if(lookUpFragment != null) {
                        lookUpFragment.isSelectWordFromSuggestList = true;
                        lookUpFragment.searchView.setQuery(selectedWord, true);
                    }
                    if (idiomsActivity != null) {
                        idiomsActivity.isSelectWordFromSuggestList = true;
                        idiomsActivity.searchView.setQuery(selectedWord, true);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Last selection forwarded by the bridge, kept to drop repeats.
     */
    private String previousWord = "";

    public class WebAppInterface {

        /**
         * Page JavaScript calls this off the UI thread, so views are touched only through
         * runOnUiThread. Selecting "apple" and touching again without changing it reports "apple"
         * twice; only the first starts a search, and an empty selection never does. The query is
         * trimmed, but previousWord keeps the untrimmed value.
         */
        @JavascriptInterface
        public void callback(final String value) {
            if (!value.equals(previousWord)) {
                if (!value.equals("")) {
                    previousWord = value;
                    Log.v(TAG, "SELECTION:" + value);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (lookUpActivity != null) {
                                lookUpActivity.isSelectWordFromSuggestList = true;
                                lookUpActivity.searchView.setQuery(value.trim(), true);
                            }
                            if (idiomsActivity != null) {
                                idiomsActivity.isSelectWordFromSuggestList = true;
                                idiomsActivity.searchView.setQuery(value.trim(), true);
                            }
                            if(lookUpFragment != null) {
                                lookUpFragment.isSelectWordFromSuggestList = true;
                                lookUpFragment.searchView.setQuery(value.trim(), true);
                            }
                        }
                    });
                }
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load any link itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
