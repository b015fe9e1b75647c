/*
 * Hosts the vocabulary hub screen: installs the layout's toolbar as the action bar, sets its title
 * and places a new VocabHubFragment in frame_biling_hub.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class VocabHubActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocab_hub);

        Toolbar tb = findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        setTitle("Learn Vocabularies");

        FragmentManager fragmentManager = getSupportFragmentManager();

        // replace removes whatever fragment is already in the container, so only one hub fragment
        // shows there.
        fragmentManager.beginTransaction().replace(R.id.frame_biling_hub, new VocabHubFragment()).commit();

    }


}
