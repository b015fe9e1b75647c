/*
 * Hosts the English Hub screen. onCreate makes the toolbar the action bar and wires the floating
 * button to open the purchase screen. It then places a new container fragment into the activity's
 * frame. The fragment supplies the hub content, and this activity only owns the chrome around it.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EnglishHubActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_hub);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("English Hub");
        // set the toolbar to act as the action bar for this activity window.
        setSupportActionBar(toolbar);

        FloatingActionButton fab_purchase = findViewById(R.id.fab_english_hub);
        fab_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PROVersionActivity.class);
                startActivity(intent);
            }
        });

        // replace removes any fragment already in the frame, so after recreation the container is
        // one fresh instance rather than a stacked duplicate.
        EnglishHubContainerFragment hubContainerFragment = new EnglishHubContainerFragment();
        FragmentManager activityManager = getSupportFragmentManager();
        FragmentTransaction transaction = activityManager.beginTransaction();
        transaction.replace(R.id.frame_english_hub_activity, hubContainerFragment, "englishHubContainerFragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Commits even after state has been saved, accepting that the transaction may be lost
        // rather than throwing.
        transaction.commitAllowingStateLoss();
    }
}
