/*
 * Shows the sentence-structure screen by loading this activity's layout, setting its title and
 * placing a new EnglishStructureFragment into the frame container with a fade transition, using
 * commitAllowingStateLoss so the commit does not throw if the activity state was already saved.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.english_structure;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class EnglishStructureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_structure);
        setTitle("Sentence Structure");

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        EnglishStructureFragment englishStructureFragment = new EnglishStructureFragment();
        // Replace removes any fragment already in the frame, so a recreated activity ends up with
        // one fresh fragment rather than two stacked ones.
        fragmentManager.replace(R.id.frame_english_structure_activity, englishStructureFragment, "englishStructureFragment");
        fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentManager.commitAllowingStateLoss();
    }
}
