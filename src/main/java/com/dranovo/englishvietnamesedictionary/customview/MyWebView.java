/*
 * When a touch ends, the view runs a JavaScript snippet that reads the page's current selection
 * and calls back into SelectionInterface, which is registered under the name selection. The
 * interface trims the text and passes it on only when it is not blank. JavaScript is enabled in
 * the constructor because both the snippet and the bridge depend on it.
 */
package com.dranovo.englishvietnamesedictionary.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

// A WebView that hands the text the user selects to its listener.
public class MyWebView extends WebView {
    private onTextSelectListener listener;

    public interface onTextSelectListener {
        void onTextSelect(String selectedText);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new SelectionInterface(), "selection");
    }

    public void setOnTextSelectListener(onTextSelectListener listener) {
        this.listener = listener;
    }

    // After each touch, ask the page for its selection
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The answer comes back later through the bridge on a WebView background thread, not
            // the UI thread, so the listener also runs off the main thread.
            loadUrl("javascript:selection.onSelect(window.getSelection().toString())");
        }
        return super.onTouchEvent(event);
    }

    public class SelectionInterface {
        @JavascriptInterface
        public void onSelect(String text) {
            // Blank results, such as the empty string from a tap with nothing selected, are
            // dropped.
            if (listener != null && text != null && !text.trim().isEmpty()) listener.onTextSelect(text.trim());
        }
    }
}
