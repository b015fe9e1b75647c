/*
 * Shows a toolbar-topped screen with a fixed Vietnamese title whose content comes from a
 * BilingHubFragment.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class BilingHubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biling_hub);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar first, so the next setTitle call shows on it.
        setSupportActionBar(toolbar);
        setTitle("Luyện đọc, tích lũy từ vựng");

        // This runs on every onCreate, so a recreated activity gets a fresh fragment in place of
        // any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_biling_hub, new BilingHubFragment()).commit();

    }
}
