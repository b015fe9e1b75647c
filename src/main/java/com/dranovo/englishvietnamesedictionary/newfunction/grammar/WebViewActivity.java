/*
 * Renders markup carried in the starting Intent, rather than fetched from an address, inside the
 * layout's WebView.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.grammar;

import android.os.Bundle;
import android.webkit.WebView;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

// Shows the HTML of the String extra "KEY_CONTENT".
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        WebView wv_content = findViewById(R.id.wv_content);
        // A null base URL gives relative links and images no site to resolve against, and the text
        // is decoded as UTF-8.
        wv_content.loadDataWithBaseURL(null, getIntent().getStringExtra("KEY_CONTENT"), "text/html", "utf-8", null);
    }
}
