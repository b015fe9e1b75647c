/*
 * Binds each cursor row to an inflated list_item row that shows the WORD column. Taps go through
 * an optional listener that is set after construction.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dranovo.englishvietnamesedictionary.R;

// The suggestion list under the search box: one word a row; a tap hands the word to the listener.
public class WordSuggestionCursorAdapter extends CursorAdapter {
    private MyListener listener;

    public WordSuggestionCursorAdapter(Context context, Cursor cursor) {
        // Flag 0 turns off automatic requery and content observing, so the owner must swap in new
        // cursors itself.
        super(context, cursor, 0);
    }

    public void setListener(MyListener listener) {
        this.listener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Throws if the cursor lacks a WORD column; the word is captured on each bind, so a reused
        // row reports the word it currently shows.
        String word = cursor.getString(cursor.getColumnIndexOrThrow("WORD"));
        ((TextView) view.findViewById(R.id.tv)).setText(word);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick(word);
        });
    }

    public interface MyListener {
        void onClick(String word);
    }
}
