/*
 * Sets up a screen with a toolbar that hosts the list fragment for one test type. The type is read
 * from the starting Intent and passed on unchanged to the fragment.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.reading;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;

// The passages of the reading or the listening test.
public class ReadingTestActivity extends BaseActivity {
    public static String KEY_TEST_TYPE = "KEY_TEST_TYPE";
    public static String READING = "Reading";
    public static String LISTENING = "Listening";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocab);
        String testType = getIntent().getStringExtra(KEY_TEST_TYPE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // For the extra "Listening" the title reads "IELTS Listening Test"; a missing extra gives
        // "IELTS null Test".
        setTitle("IELTS " + testType + " Test");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_biling_activity, ReadingTestRVFragment.createInstance(testType)).commit();
    }
}
