/*
 * Shows a dictionary meaning as HTML in either a TextView or a JavaScript-enabled WebView, chosen
 * by MainActivity.settingModel.isClickAndSeeOn, and turns a touched or selected word into a new
 * search. onCreateView calls initUI and then updateUI, so meaning text set through setMeaning
 * before creation appears once the views exist. In the TextView, a touch-down picks the word under
 * the finger with MyUtility.findWordForRightHanded. In the WebView, each touch runs a script that
 * sends window.getSelection() to WebAppInterface.callback. Both paths write the word into the
 * searchView of every non-null host field (lookUpActivity, lookUpFragment, idiomsActivity) and
 * submit it.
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

public class SynonymFragment extends Fragment {
    private View fragmentView;
    private String TAG = SynonymFragment.class.getSimpleName();
    /**
     * Host references set by the owner; each one that is non-null receives selected words, so
     * setting more than one sends the query to all of them.
     */
    public IdiomsDictActivity idiomsActivity;
    public LookUpActivity lookUpActivity;
    public String meaning = "";
    public BrowserActivity browserActivity = null;
    public LookUpFragment lookUpFragment = null;
    private TextView meaning_textview;
    private WebView meaning_webview;
    /**
     * Returns false so the TextView still handles the touch itself; only ACTION_DOWN starts a
     * lookup.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            TextView widget = (TextView) v;
            Object text = widget.getText();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Converts the touch coordinates into a character offset in the displayed text,
                // which the word finder expands to the surrounding word.
                int offset = widget.getOffsetForPosition(event.getX(), event.getY());
                String allText = text.toString();
                String selectedWord = MyUtility.findWordForRightHanded(allText, offset);
                Log.d(TAG, "selectedWord: " + selectedWord);
                // An empty result means no word was found at that offset, so no search starts.
                if(!selectedWord.equals("")){
                    if(lookUpActivity != null){
                        // The flag is set before setQuery because submit=true fires the host's
                        // query submission right away, and the host must already see the flag
                        // then.
                        lookUpActivity.isSelectWordFromSuggestList = true;
                        lookUpActivity.searchView.setQuery(selectedWord, true);
                    }
                    if(lookUpFragment != null){
                        lookUpFragment.isSelectWordFromSuggestList = true;
                        lookUpFragment.searchView.setQuery(selectedWord, true);
                    }
                    if(idiomsActivity != null){
                        idiomsActivity.isSelectWordFromSuggestList = true;
                        idiomsActivity.searchView.setQuery(selectedWord, true);
                    }
                }
            }
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_synonym, container, false);
        initUI();
        // Runs after initUI so both views exist; before that, updateUI only fills in the default
        // meaning.
        updateUI();
        return fragmentView;
    }

    private void initUI(){
        meaning_textview = (TextView) fragmentView.findViewById(R.id.meaning_textview);
        meaning_webview = (WebView) fragmentView.findViewById(R.id.meaning_webview);

        // When the flag is false the WebView is shown, and when it is true the TextView is shown;
        // updateUI still loads content into both.
        if(MainActivity.settingModel.isClickAndSeeOn == false) {
            meaning_textview.setVisibility(View.GONE);
        }else{
            meaning_webview.setVisibility(View.GONE);
        }
        meaning_textview.setOnTouchListener(onTouchListener);

        // JavaScript is required for the selection script run on touch and for the "js" interface
        // registered below.
        meaning_webview.getSettings().setJavaScriptEnabled(true);
        meaning_webview.getSettings().setSupportZoom(true);

        //Bridge between JS and Android
        meaning_webview.addJavascriptInterface(new WebAppInterface(), "js");

        // Because shouldOverrideUrlLoading returns false, links load inside this WebView.
        meaning_webview.setWebViewClient(new MyWebViewClient());

        // hardware layer on API 19 and newer, software layer before
        if (Build.VERSION.SDK_INT >= 19) {
            meaning_webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            meaning_webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        // A script is queued on every touch event, including moves, so callback can be hit many
        // times per gesture; returning false keeps the WebView's own long-press selection working.
        meaning_webview.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The javascript: URL runs in the loaded page and passes the current
                        // selection text to the interface named "js".
                        meaning_webview.loadUrl("javascript:js.callback(window.getSelection().toString())");
                    }
                });

                return false;
            }

        });
    }

    /**
     * Only stores the text; the caller must call updateUI to display it.
     */
    public void setMeaning(String meaning){
        this.meaning = meaning;
    }

    public void updateUI(){
        // This is a reference comparison, so it matches the field's initial "" literal and a ""
        // literal passed to setMeaning; in that case the help text replaces meaning and stays.
        if(meaning == ""){
            meaning = "<div style='margin: 0 0 5 0'>\n" +
                    "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Touch&See: Long-touch any words on Ddict screen to auto translate.</span><br>\n" +
                    "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Touch&See: Applied in translation screen and Web screen.</span><br>\n" +
                    "<span style=\"color:#757575;font-style: normal;margin-left : 20px;\">+ Slide to left or right to change between Dictionaries</span><br>\n" +
                    "</div>";
        }
        // Both views are null until initUI runs, so calls before onCreateView only prepare
        // meaning.
        if(meaning_textview != null) {
            meaning_textview.setText(Html.fromHtml(meaning));
        }
        if(meaning_webview != null) {
            // No base URL is given, and the HTML is treated as UTF-8.
            meaning_webview.loadDataWithBaseURL(null, meaning, "text/html", "utf-8", null);
        }
    }

    /**
     * Page start and finish only defer to WebViewClient; the one change is that link loads stay in
     * the WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }

    /**
     * The last selection accepted by callback; it is never reset, so selecting the same word again
     * is ignored until a different word has been selected.
     */
    private String previousWord = "";

    /**
     * Receives the selected text from the web page
     */
    public class WebAppInterface {
        public WebAppInterface() {
        }

        /** Look up the selected text if it changed */
        @JavascriptInterface
        public void callback(final String value) {
            // Filters the repeats caused by the per-touch script, e.g. dragging while "cat" is
            // selected sends "cat" many times but looks it up once.
            if (value.equals(previousWord) || value.equals(""))
                return;

            previousWord = value;
            Log.v(TAG, "SELECTION:" + value);

            // JavaScript interface methods are called on a WebView background thread, so the
            // search view updates are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(lookUpActivity != null){
                        lookUpActivity.isSelectWordFromSuggestList = true;
                        // The query is trimmed, while previousWord keeps the untrimmed selection.
                        lookUpActivity.searchView.setQuery(value.trim(), true);
                    }

                    if(idiomsActivity != null){
                        idiomsActivity.isSelectWordFromSuggestList = true;
                        idiomsActivity.searchView.setQuery(value.trim(), true);
                    }

                    if(lookUpFragment != null){
                        lookUpFragment.isSelectWordFromSuggestList = true;
                        lookUpFragment.searchView.setQuery(value.trim(), true);
                    }
                }
            });
        }

    }
}
