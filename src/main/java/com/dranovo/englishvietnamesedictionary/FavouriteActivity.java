/*
 * Lists the words flagged as favourite in the table of the dictionary mode now chosen in
 * MainActivity, read once when the screen is created, and opens LookUpActivity with the tapped
 * word.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dranovo.englishvietnamesedictionary.utility.MyConstant;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

// The favourite words of the current dictionary; a tap looks the word up.
public class FavouriteActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        setTitle(R.string.title_favourite);

        // The table follows MainActivity.DICT_MODE: DICT_MODE_2 reads tb_vi_en, DICT_MODE_3 reads
        // tb_idioms, and any other mode falls back to tb_en_vi.
        String tableName = "tb_en_vi";
        if (MainActivity.DICT_MODE == MyConstant.DICT_MODE_2) {
            tableName = "tb_vi_en";
        } else if (MainActivity.DICT_MODE == MyConstant.DICT_MODE_3) {
            tableName = "tb_idioms";
        }
        List<String> words = new ArrayList<>();
        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(this);
        SQLiteDatabase db = myDatabaseHelper.getReadableDatabase();
        // The flag is compared with FAVOURITE_STATUS_YES ignoring case; the table name is joined
        // into the SQL text because a query argument can bind only a value, not a table.
        Cursor cursor = db.rawQuery("SELECT WORD FROM " + tableName + " WHERE FAVOURITE = ? COLLATE NOCASE",
                new String[]{MyConstant.FAVOURITE_STATUS_YES});
        while (cursor.moveToNext()) {
            words.add(cursor.getString(0));
        }
        // The words are already copied into the list, so cursor and helper are closed before the
        // list is shown.
        cursor.close();
        myDatabaseHelper.close();

        ListView lv_favourite = findViewById(R.id.lv_favourite);
        lv_favourite.setAdapter(new ArrayAdapter<>(this, R.layout.list_item, R.id.tv, words));
        lv_favourite.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, LookUpActivity.class);
            intent.putExtra(LookUpActivity.KEY_WORD, words.get(position));
            startActivity(intent);
        });
    }
}
