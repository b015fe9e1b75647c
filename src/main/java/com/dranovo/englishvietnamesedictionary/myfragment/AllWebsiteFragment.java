/*
 * Lists websites from the tb_website table, filtered by a country chosen in a spinner.
 * setDataToSpinner fills the spinner with "All" followed by each distinct country in alphabetical
 * order, then selects the country chosen last. The spinner's listener then runs
 * getData_From_CusorAdapter, which queries the matching rows and shows them through a
 * MyCursorAdapter. The chosen country is a static field shared by every instance, while db and
 * cursor hold the latest connection and query, which onDestroy closes.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.customview.MyCursorAdapter;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;

public class AllWebsiteFragment extends Fragment {
    private static final String TAG = AllWebsiteFragment.class.getSimpleName();
    private final String ALL_COUNTRY = "All";

    private Spinner country_spinner;
    private SQLiteDatabase db;
    private Cursor cursor;

    private ListView listView;
    /**
     * Being static, the filter outlives this fragment instance for the life of the process, and
     * setDataToSpinner reads it to restore the selection.
     */
    public static String SELECTED_COUNTRY = "All";

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_all_website, container, false);

        initUI();
        return view;
    }

    private void initUI() {
        listView =(ListView)view.findViewById(R.id.listview);
        country_spinner =(Spinner) view.findViewById(R.id.country_spinner);
        setDataToSpinner();

        // No separate first query runs: the spinner reports its initial selection through this
        // listener once it is laid out, and that call loads the first list.
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SELECTED_COUNTRY = parent.getItemAtPosition(position).toString();
                getData_From_CusorAdapter(listView,SELECTED_COUNTRY);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setDataToSpinner() {
        SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(getActivity());
        db = myDatabaseHelper.getReadableDatabase();

        cursor = db.rawQuery("SELECT DISTINCT COUNTRY FROM tb_website ORDER BY COUNTRY ASC",null);

        // One extra slot holds "All" at index 0; for example, the countries UK and US give ["All",
        // "UK", "US"].
        String[] countries = new String[cursor.getCount()+1];
        countries[0] = ALL_COUNTRY;

        int i=1;
        while (cursor.moveToNext()){
            countries[i] = cursor.getString(cursor.getColumnIndexOrThrow("COUNTRY"));
            i++;
        }
        // The spinner needs only the copied strings, so the query and connection are closed at
        // once.
        cursor.close();
        db.close();

        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_item,countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        country_spinner.setAdapter(adapter);

        // Restores the earlier pick; for the default "All" this is position 0.
        int spinnerPosition = adapter.getPosition(SELECTED_COUNTRY);

        country_spinner.setSelection(spinnerPosition);

    }
    /**
     * Closes whatever query and connection remain from the last list load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cursor != null) cursor.close();
        if (db != null) db.close();
    }

    /**
     * Replaces the list with the websites for COUNTRY, where "All" means no filter. An earlier
     * list's cursor and connection are closed first, so only one query stays open at a time. A
     * SQLiteException is reported as a short "Database unavailable" toast instead of ending the
     * app.
     */
    void getData_From_CusorAdapter(ListView listView, String COUNTRY){
        try{
            if (listView.getAdapter() != null) { // the list of the country chosen before gives back its query
                ((MyCursorAdapter) listView.getAdapter()).getCursor().close();
                db.close();
            }
            SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(getActivity());
            db= myDatabaseHelper.getWritableDatabase();
            Log.i(TAG,COUNTRY);
            if (COUNTRY.equals(ALL_COUNTRY)){
                cursor = db.rawQuery("SELECT * FROM tb_website",null);
                Log.i(TAG,"1111111111111");
            }
            else {
                // The country is passed as a bound argument, so names containing quotes need no
                // escaping.
                cursor = db.rawQuery("SELECT * FROM tb_website WHERE COUNTRY = ?",new String[]{COUNTRY});
                Log.i(TAG,"22222222222222222");
            }

            // The adapter reads from this cursor for as long as the list is shown, so the cursor
            // stays open until the next country change or onDestroy.
            MyCursorAdapter adapter = new MyCursorAdapter(getActivity(),cursor);
            listView.setAdapter(adapter);
            adapter.setListener(new MyCursorAdapter.Listener() {
                @Override
                public void onClick(int pos) {
                    Log.i(this.toString()," From All Channel selected radio channel with id: "+String.valueOf(pos));
                }
            });
        }
        catch (SQLiteException e){
            Toast toast = Toast.makeText(getActivity(), "Database unavailable", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
