/*
 * Shows each cursor row's NAME column in a list_item view and reports the row's cursor position to
 * the Listener when the row is tapped. The cursor passed in must contain a NAME column, or
 * getColumnIndexOrThrow throws during binding.
 */
package com.dranovo.englishvietnamesedictionary.customview;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.dranovo.englishvietnamesedictionary.R;

// The websites of tb_website by name; a tap reports the row's position.
public class MyCursorAdapter extends CursorAdapter {
    private Listener listener;

    public interface Listener {
        void onClick(int pos);
    }

    public MyCursorAdapter(Context context, Cursor cursor) {
        // Flags 0 sets neither auto-requery nor registration of a content observer.
        super(context, cursor, 0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Captured here because the cursor moves on to other rows after bindView returns; the
        // lambda keeps the position this view was bound at.
        int position = cursor.getPosition();
        ((TextView) view.findViewById(R.id.tv)).setText(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
        view.setOnClickListener(v -> {
            if (listener != null) listener.onClick(position);
        });
    }
}
