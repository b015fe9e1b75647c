/*
 * Opens the grammar screen. onCreate sets the layout and title, then replaces whatever fills the
 * frame with a new GrammarFragment, using a fade transition.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.GrammarFragment;

public class GrammarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);
        setTitle("English Grammar");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        GrammarFragment grammarFragment = new GrammarFragment();
        transaction.replace(R.id.frame_grammar_activity, grammarFragment, "grammarFragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The commit is allowed after state saving, so the transaction may be dropped rather than
        // raising an exception.
        transaction.commitAllowingStateLoss();
    }
}
