/*
 * Shows the irregular verb screen. On creation it sets the layout and title, then places a new
 * VerbRVFragment in frame_irregular_verb with a fade transition.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class VerbActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verb);
        setTitle("Irregular Verbs");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The fragment is registered under the tag "moreAppFragment"; findFragmentByTag needs this
        // exact string.
        ft.replace(R.id.frame_irregular_verb, new VerbRVFragment(), "moreAppFragment");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Does not throw if the state was already saved, but the transaction may then be lost.
        ft.commitAllowingStateLoss();

    }
}
