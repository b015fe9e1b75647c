/*
 * Shows a screen by inflating its layout when it is created. The content string and WebView field
 * belong to the instance, and setContent only resets content to an empty string.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.others;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranovo.englishvietnamesedictionary.R;

public class TenseTalbeActivity extends AppCompatActivity {
    String content = "";
    WebView wv_tense_table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tense_talbe);

    }

    public void setContent() {
        content =   "";
    }
}
