/*
 * Shows one word's entry for the dictionary chosen by dictName, fetched through
 * MyUtility.lookUpDictionary from the table that name maps to. Some dictionaries also pass the
 * result through a MyUtility formatting helper. search may be called before the view exists; it
 * then stores the word and sets isLookFor, so onCreateView runs the lookup later. The entry
 * appears as styled text in a TextView or as HTML in a WebView, depending on the shared
 * click-and-see setting. Touching a word in either view submits it to LookUpActivity's search box
 * as a new query.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;

// An offline dictionary page: looks the word up in the table of its dictName and shows the meaning.
public class OxfordALDFragment extends DictionaryFragment {
    private View fragmentView;
    private TextView meaning_textview;
    private WebView meaning_webview;
    /**
     * Empty means nothing was found or nothing has been searched yet; updateUI then shows the user
     * manual instead.
     */
    public String meaning = "";
    private String word = "";
    /**
     * The last word actually looked up; searching again for the same word skips the database and
     * only redraws the display.
     */
    private String previousWord = "";

    public static OxfordALDFragment newInstance(String dictName, LookUpActivity lookUpActivity) {
        OxfordALDFragment fragment = new OxfordALDFragment();
        fragment.dictName = dictName;
        fragment.lookUpActivity = lookUpActivity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_eng_viet, container, false);
        meaning_textview = fragmentView.findViewById(R.id.meaning_textview);
        meaning_webview = fragmentView.findViewById(R.id.meaning_webview);
        meaning_webview.getSettings().setJavaScriptEnabled(true);
        // The bridge, named js, that the selection snippet below calls into.
        meaning_webview.addJavascriptInterface(new WebAppInterface(), "js");
        // On every touch, ask the page for the current selection and pass it to WebAppInterface.callback
        meaning_webview.setOnTouchListener((v, event) -> {
            meaning_webview.loadUrl("javascript:js.callback(window.getSelection().toString())");
            // Returning false lets the WebView still handle the touch, so text selection and
            // scrolling keep working.
            return false;
        });
        meaning_textview.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The character offset under the finger; the text and this offset go to
                // MyUtility.findWordForRightHanded, and its result is what gets looked up.
                int offset = meaning_textview.getOffsetForPosition(event.getX(), event.getY());
                lookUp(MyUtility.findWordForRightHanded(meaning_textview.getText().toString(), offset));
            }
            return false;
        });
        // A search that arrived before the view existed runs now; otherwise the last meaning, or
        // the manual, is drawn again.
        if (isLookFor) {
            search(word);
        } else {
            updateUI();
        }
        return fragmentView;
    }

    // The page may not be shown yet: the word is kept and looked up when the page comes
    @Override
    public void search(String word) {
        this.word = word;
        // Without a context the database lookup cannot run, and without the view there is nothing
        // to draw, so the lookup waits for onCreateView.
        if (getContext() == null || fragmentView == null) {
            isLookFor = true;
            return;
        }
        isLookFor = false;
        // For the same word as last time, the stored meaning is kept and only updateUI runs.
        if (!word.equals(previousWord)) {
            previousWord = word;
            setMeaning(lookUpMeaning(word));
        }
        updateUI();
    }

    private String lookUpMeaning(String word) {
        // The English-Vietnamese, Oxford, collocations and thesaurus cases return directly. The
        // others only pick a table, and sometimes a history table, for the shared call after the
        // switch. Any dictName not listed uses the idioms table. Every case lowercases the word.
        String table, history = "tb_word_history";
        switch (dictName) {
            case LookUpActivity.TITLE_ENGVIET:
                // Puts breaks around each span so its contents sit on their own line; for example,
                // a<span>b</span>c becomes a<br><span>b</span><br>c.
                return MyUtility.lookUpDictionary(getContext(), null, null, word.toLowerCase(), "tb_en_vi", history)
                        .replace("<span", "<br><span").replace("</span>", "</span><br>");
            case LookUpActivity.TITLE_OXFORD:
                return MyUtility.processMeaningOxford(MyUtility.lookUpDictionary(getContext(), null, null,
                        word.toLowerCase(), "tb_en_en_oxford", history), word);
            case LookUpActivity.TITLE_COLLOCATIONS:
                return MyUtility.processMeaningCollocations(MyUtility.lookUpDictionary(getContext(), null, null,
                        word.toLowerCase(), "tb_en_en_oxford_collocations", history), word);
            case LookUpActivity.TITLE_THESAURUS:
                return MyUtility.processMeaningThesaurus(MyUtility.lookUpDictionary(getContext(), null, null,
                        word.toLowerCase(), "tb_en_the_oxford_thesaurus", history), word);
            case LookUpActivity.TITLE_CAMBRIDGE:
                table = "tb_en_en_cambridge";
                break;
            case LookUpActivity.TITLE_SYNONYM:
                table = "tb_en_syno_anto_concise";
                break;
            case LookUpActivity.TITLE_VIETENG:
                // Vietnamese-English lookups record their history in a separate table from the
                // English lookups.
                table = "tb_vi_en";
                history = "tb_word_history_2";
                break;
            default:
                table = "tb_idioms";
                history = "tb_word_history_3";
                break;
        }
        return MyUtility.lookUpDictionary(getContext(), null, null, word.toLowerCase(), table, history);
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void updateUI() {
        if (fragmentView == null) return;
        String html = meaning.equals("") ? MyConstant.USER_MANUAL : meaning;
        // Only one of the two views is visible at a time. Html.fromHtml keeps only basic
        // formatting in the TextView, while the WebView renders the full HTML.
        if (MainActivity.settingModel.isClickAndSeeOn) {
            meaning_webview.setVisibility(View.GONE);
            meaning_textview.setVisibility(View.VISIBLE);
            meaning_textview.setText(Html.fromHtml(html));
        } else {
            meaning_textview.setVisibility(View.GONE);
            meaning_webview.setVisibility(View.VISIBLE);
            // With a null base URL, the HTML is loaded as data, so relative links have nothing to
            // resolve against.
            meaning_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    private void lookUp(String selectedWord) {
        // Nothing happens when the word is blank, when LookUpActivity or its search view is
        // missing, or when the word equals the one already shown. That keeps a tap on the current
        // word from running the same search again.
        if (!selectedWord.trim().equals("") && lookUpActivity != null && lookUpActivity.searchView != null
                && !selectedWord.trim().equals(lookUpActivity.currentWord)) {
            // The flag is set before setQuery so LookUpActivity can tell this query came from a
            // picked word; passing true to setQuery submits it.
            lookUpActivity.isSelectWordFromSuggestList = true;
            lookUpActivity.searchView.setQuery(selectedWord.trim(), true);
        }
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void callback(final String value) {
            // Bridge calls arrive off the main thread, and lookUp touches the SearchView, so the
            // work is posted to the UI thread. A detached fragment has no activity, and the call
            // is dropped.
            if (getActivity() != null) getActivity().runOnUiThread(() -> lookUp(value));
        }
    }
}
