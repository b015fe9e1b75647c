package com.dranovo.englishvietnamesedictionary.myfragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity_2;
import com.dranovo.englishvietnamesedictionary.customview.CaptionedImagesAdapter;
import com.dranovo.englishvietnamesedictionary.model.WebsiteModel;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

//The class used to showing the listening website lists
public class ListeningWebsiteFragment extends Fragment {

    // the key array to get the data
    int[] _ids = null;
    /**
     * URL of the last tapped card. It is read later in the ad-closed callback, so it is kept in a
     * field.
     */
    private String openedURL = "";
    private RecyclerView radioRecycler;
    private Cursor favoritesCursor;
    private SQLiteDatabase db;

    private int currentPosition = 0;
    /**
     * Only tb_website rows whose TYPE equals this value are listed.
     */
    private String websiteType = "Listening";
    private InterstitialAd mInterstitialAd;

    //Mandatory empty constructor
    public ListeningWebsiteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Inflate the RecyclerView that displays the website list
        radioRecycler = (RecyclerView) inflater.inflate(
                R.layout.fragment_recycler, container, false);
        radioRecycler.setHasFixedSize(true);

        loadFavoriteListFromDb(radioRecycler);

        return radioRecycler;
    }

    //The method to get the website lists from the database and to display them in the RecyclerView
    private void loadFavoriteListFromDb(final RecyclerView radioRecycler) {
        // the list is loaded again on each resume: the earlier query goes first
        if (favoritesCursor != null) favoritesCursor.close();
        if (db != null) db.close();
        try {
            SQLiteOpenHelper siteDatabaseHelper = new MyDatabaseHelper(getActivity());
            //Get the readable database from the SQLiteOpenHelper
            db = siteDatabaseHelper.getReadableDatabase();
            //Try to get selected data from the database
            favoritesCursor = db.query("tb_website",
                    new String[]{"_id", "NAME", "IMAGE", "URL","LANGUAGE", "SHORT_DESCRIPTION"},
                            "TYPE=?",
                    new String[]{websiteType},
                    null, null, null);

            //Arrays to store the site data
            int[] images = new int[favoritesCursor.getCount()];
            // All arrays are sized from the same row count, so index i refers to the same row in
            // each and matches the adapter position.
            String[] names = new String[favoritesCursor.getCount()];
            String[] websiteUrls = new String[favoritesCursor.getCount()];
            String[] languages = new String[favoritesCursor.getCount()];
            String[] shortDescriptions = new String[favoritesCursor.getCount()];

            _ids = new int[favoritesCursor.getCount()];
            int i = 0;
            //Move the cursor to the next record and take out the data from the database
            while (favoritesCursor.moveToNext()) {

                String name = favoritesCursor.getString(favoritesCursor.getColumnIndex("NAME"));
                String image = favoritesCursor.getString(favoritesCursor.getColumnIndex("IMAGE"));
                int id = favoritesCursor.getInt(favoritesCursor.getColumnIndex("_id"));
                String url = favoritesCursor.getString(favoritesCursor.getColumnIndex("URL"));
                String language = favoritesCursor.getString(favoritesCursor.getColumnIndex("LANGUAGE"));
                String shortDescription = favoritesCursor.getString(favoritesCursor.getColumnIndex("SHORT_DESCRIPTION"));
                //Add the data to the arrays
                names[i] = name;
                // IMAGE holds a 1-based index into IMAGE_DRAWABLE, so "1" maps to element 0. A
                // non-numeric value throws NumberFormatException, and 0 or a value past the array
                // end throws ArrayIndexOutOfBoundsException. Neither is caught by the
                // SQLiteException handler below.
                images[i] = WebsiteModel.IMAGE_DRAWABLE[Integer.parseInt(image) - 1];
                _ids[i] = id;
                websiteUrls[i] = url;
                languages[i] = language;
                shortDescriptions[i] = shortDescription;

                i++;
            }

            // Populate the website names to the RecyclerViews
            CaptionedImagesAdapter adapter = new CaptionedImagesAdapter(names, images, websiteUrls,languages,shortDescriptions,
                    R.layout.card_learning_website);
            // A new adapter and layout manager replace the old ones on every load.
            radioRecycler.setAdapter(adapter);

            // Two-column grid of cards.
            RecyclerView.LayoutManager gridLayoutManager =  new GridLayoutManager(getActivity(), 2);
            radioRecycler.setLayoutManager(gridLayoutManager);

            adapter.setListener(new CaptionedImagesAdapter.Listener() {
                @Override
                public void onClick(int position) {
                    //Show an advertisement before opening the site
                    currentPosition = position;
                    // position indexes the websiteUrls array of the load that built this adapter.
                    openedURL = websiteUrls[position];
                    showAdmob();
                }
            });
        } catch (SQLiteException ex) {
            Log.e("99999999999999", ex.getMessage().toString());
            Toast toast = Toast.makeText(getActivity(), "Database unavailable",
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    //Init Admob, load Ad & callback when ad is closed
    private void initAdmob() {
        //Load the ad interstitial
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        //Set the Listener for the Ad
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getActivity(), BrowserActivity_2.class);
                intent.putExtra("KEY_URL", openedURL);
                getActivity().startActivity(intent);
                //Reload the Ad
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    //Show the advertisement if enabled, then open the selected site
    private void showAdmob() {
        // With ads off, the site opens at once. Otherwise it opens only from the ad-closed
        // callback, so openedURL must still hold the tapped URL then.
        if (MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getActivity(), BrowserActivity_2.class);
                    intent.putExtra("KEY_URL", openedURL);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");

            Intent intent = new Intent(getActivity(), BrowserActivity_2.class);
            intent.putExtra("KEY_URL", openedURL);
            getActivity().startActivity(intent);
        }
    }

    //Close the cursor and close the db
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the reopen at the start of each load, so only the latest cursor and database
        // are still open here.
        if (favoritesCursor != null) {
            favoritesCursor.close();
        }
        if (db != null) {
            db.close();
        }
    }

    //Update the interface through loading from the database when it's resumed
    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already loaded the list, so the first display runs the query twice. The
        // earlier cursor and database are closed at the top of loadFavoriteListFromDb.
        loadFavoriteListFromDb(radioRecycler);
    }
}
