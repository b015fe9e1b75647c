/*
 * Screen that hosts the grammar hub: when created, it sets its layout and puts a new
 * GrammarHubFragment into the frame_grammar_hub container with a fade transition.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_hub;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class GrammarHubActivity extends BaseActivity {

    GrammarHubFragment grammarHubFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar_hub);

        FragmentTransaction Transaction = getSupportFragmentManager().beginTransaction();
        grammarHubFragment = new GrammarHubFragment();
        // replace removes whatever fragment is already in the frame, so after the activity is
        // recreated the frame holds a new fragment tagged grammarHubFragment.
        Transaction.replace(R.id.frame_grammar_hub, grammarHubFragment, "grammarHubFragment");
        Transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Transaction.commitAllowingStateLoss();
    }
}
