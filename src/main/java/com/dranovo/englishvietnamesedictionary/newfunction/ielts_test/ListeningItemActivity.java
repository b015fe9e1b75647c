/*
 * Shows one reading-test item on its own screen: the intent's position picks a ReadingTestModel
 * from ReadingTestRVFragment's static adapter, and a ListeningItemFragment built from that model
 * fills frame_paragraph. The adapter must already hold that item when this activity starts.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test;

import android.os.Bundle;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ReadingTestModel;
import com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading.ReadingTestRVFragment;

public class ListeningItemActivity extends BaseActivity {
    public static String KEY_SELECTED_POSITION="KEY_SELECTED_POSITION";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening_item);
        // getSupportActionBar returns null when the theme has no action bar, so the catch lets the
        // screen load anyway.
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        // If the extra is missing, position 0 is used and the first item is shown.
        int selectedPosition = getIntent().getIntExtra(KEY_SELECTED_POSITION,0);
        ReadingTestModel model= ReadingTestRVFragment.adapter.getItem(selectedPosition);
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frame_paragraph, ListeningItemFragment.createInstance(model)).
                commit();
    }
}
