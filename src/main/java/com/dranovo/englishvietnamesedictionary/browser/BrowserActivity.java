/*
 * Loads the page named by the KEY_URL extra in a WebView with JavaScript enabled and places a
 * LookUpFragment in the translate panel below it. The fragment is handed this activity so it can
 * call back, for example into changePanelHeight. The menu's toggle item shows or hides that panel.
 */
package com.dranovo.englishvietnamesedictionary.browser;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.myfragment.LookUpFragment;

// The browser: the page of "KEY_URL" with the translate panel (LookUpFragment) under it.
public class BrowserActivity extends BaseActivity {
    public Menu menu;
    private View translatePanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        WebView webView = findViewById(R.id.wv_browser);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("KEY_URL"));

        translatePanel = findViewById(R.id.translate_panel);
        LookUpFragment lookUpFragment = new LookUpFragment();
        // Set on the instance before the transaction is committed, so the reference is already
        // there when the fragment creates its view.
        lookUpFragment.browserActivity = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.translate_panel, lookUpFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_browser, menu);
        // Stays null until the menu is created; kept public so other code can reach the menu's
        // items.
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_toggle) {
            translatePanel.setVisibility(translatePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void changePanelHeight(int delta) {
        ViewGroup.LayoutParams params = translatePanel.getLayoutParams();
        // The height is clamped at 0: a panel 100 px high with delta -150 becomes 0, not -50.
        params.height = Math.max(0, params.height + delta);
        translatePanel.setLayoutParams(params);
    }
}
