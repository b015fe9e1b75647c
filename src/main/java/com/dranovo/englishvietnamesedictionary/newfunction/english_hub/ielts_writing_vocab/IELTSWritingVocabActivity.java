/*
 * Shows the IELTS writing vocabulary screen by setting its layout and title, then putting a new
 * WritingVocabFragment into the frame container with a fade transition, using
 * commitAllowingStateLoss so the commit does not throw after state saving.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.ielts_writing_vocab;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class IELTSWritingVocabActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ieltswriting_vocab);
        setTitle("IELTS Writing Vocabulary");

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        WritingVocabFragment writingVocabFragment = new WritingVocabFragment();
        fragmentManager.replace(R.id.frame_writing_vocab_activity, writingVocabFragment, "writingVocabFragment");
        fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentManager.commitAllowingStateLoss();
    }
}
