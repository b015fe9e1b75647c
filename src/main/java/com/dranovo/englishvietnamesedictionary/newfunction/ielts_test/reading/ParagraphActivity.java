/*
 * Shows one reading test full-screen: the launching intent carries a list position, the item at
 * that position is read from ReadingTestRVFragment's static adapter, and a ParagraphFragment built
 * from it fills the frame. App-open ad show and close callbacks are passed on to that fragment.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading;

import android.os.Bundle;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

public class ParagraphActivity extends BaseActivity {
    public static String KEY_SELECTED_POSITION = "KEY_SELECTED_POSITION";
    ParagraphFragment paragraphFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paragraph);
        try {
            // getSupportActionBar returns null when the theme has no action bar, and the catch
            // lets the screen open anyway.
            getSupportActionBar().hide();
        }
        catch (NullPointerException e) {
        }

        // With no extra, position 0 is used, which selects the first adapter item.
        int position = getIntent().getIntExtra(KEY_SELECTED_POSITION, 0);
        ReadingTestModel readingTestModel = ReadingTestRVFragment.adapter.getItem(position);

        if (readingTestModel.type != null && readingTestModel.type.equals("Reading")) {
            paragraphFragment = ParagraphFragment.createInstance(readingTestModel);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_paragraph, paragraphFragment).commit();
        }
        else {
            paragraphFragment = ParagraphFragment.createInstance(readingTestModel);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_paragraph, paragraphFragment).commit();
        }

    }

    @Override
    public void onAppOpenAdsShowing() {
        // If an ad callback comes before onCreate has set the fragment, it is ignored.
        if (paragraphFragment != null) {
            paragraphFragment.onAppOpenAdsShowing();
        }
    }
    @Override
    public void onAppOpenAdsClosed() {
        if (paragraphFragment != null) {
            paragraphFragment.onAppOpenAdsClosed();
        }
    }
}
