/*
 * Lists the website rows of type "Watching" from the local tb_website table as horizontal cards,
 * and opens the tapped site's URL in BrowserActivity. The list is built in loadFavoriteListFromDb,
 * called from onCreateView and from each onResume; each call releases the previous cursor and
 * database, queries again, and copies the rows into parallel arrays for CaptionedImagesAdapter.
 * Tapping a card stores its URL in openedURL, and showAdmob sends that URL as the KEY_URL extra,
 * directly or once the shared interstitial is closed. The final cursor and database are closed in
 * onDestroy.
 */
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity;
import com.dranovo.englishvietnamesedictionary.customview.CaptionedImagesAdapter;
import com.dranovo.englishvietnamesedictionary.model.WebsiteModel;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class WatchingWebsiteFragment extends Fragment {

    /**
     * The inflated root view, kept for the reload done in onResume.
     */
    private RecyclerView radioRecycler;
    /**
     * Left open after a load, then closed by the next load or by onDestroy.
     */
    private SQLiteDatabase db;
    private Cursor favoritesCursor;
    int[] _ids = null;
    private int currentPosition = 0;
    private String openedURL = "";
    /**
     * The selection argument for TYPE=?, which limits the list to this category.
     */
    private String websiteType = "Watching";
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment_recycler layout must have a RecyclerView as its root for this cast.
        radioRecycler = (RecyclerView) inflater.inflate(R.layout.fragment_recycler, container, false);
        radioRecycler.setHasFixedSize(true);
        // Because onResume follows onCreateView, the first display queries twice, and the second
        // call closes what the first opened.
        loadFavoriteListFromDb(radioRecycler);
        return radioRecycler;
    }

    private void loadFavoriteListFromDb(RecyclerView view){
        // the list is loaded again on each resume: the earlier query goes first
        if (favoritesCursor != null) favoritesCursor.close();
        if (db != null) db.close();
        try {
            // Each load builds its own helper; failure to open the database surfaces as the
            // SQLiteException caught below.
            SQLiteOpenHelper favoritesDatabaseHelper = new MyDatabaseHelper(getActivity());
            db = favoritesDatabaseHelper.getReadableDatabase();
            // Without an ORDER BY, the card order is the row order SQLite returns.
            favoritesCursor = db.query("tb_website",
                    new String[]{"_id", "NAME", "IMAGE", "URL", "LANGUAGE", "SHORT_DESCRIPTION"},
                    "TYPE=?",
                    new String[]{websiteType},
                    null, null, null);

            // The arrays all have getCount entries, which keeps count in range; an empty result
            // produces an empty list.
            int[] imageIds_local = new int[favoritesCursor.getCount()];
            String[] captions_local = new String[favoritesCursor.getCount()];
            String[] urls_local = new String[favoritesCursor.getCount()];
            String[] languages_local = new String[favoritesCursor.getCount()];
            String[] shortDescriptions_local = new String[favoritesCursor.getCount()];
            _ids = new int[favoritesCursor.getCount()];
            int count = 0;
            while (favoritesCursor.moveToNext()) {
                String name = favoritesCursor.getString(favoritesCursor.getColumnIndex("NAME"));
                String image = favoritesCursor.getString(favoritesCursor.getColumnIndex("IMAGE"));
                int _id = favoritesCursor.getInt(favoritesCursor.getColumnIndex("_id"));
                String url = favoritesCursor.getString(favoritesCursor.getColumnIndex("URL"));
                String language = favoritesCursor.getString(favoritesCursor.getColumnIndex("LANGUAGE"));
                String shortDescription = favoritesCursor.getString(favoritesCursor.getColumnIndex("SHORT_DESCRIPTION"));
                captions_local[count] = name;
                // IMAGE is a 1-based index stored as text, so "1" maps to IMAGE_DRAWABLE[0]; "0"
                // would give index -1 and throw ArrayIndexOutOfBoundsException.
                imageIds_local[count] = WebsiteModel.IMAGE_DRAWABLE[Integer.parseInt(image)-1];
                _ids[count] = _id;
                urls_local[count] = url;
                languages_local[count] = language;
                shortDescriptions_local[count] = shortDescription;
                count++;
            }

            // Entry i of every array belongs to the same row; since the adapter holds these arrays
            // and not the cursor, later cursor closes do not clear the cards.
            final CaptionedImagesAdapter adapter = new CaptionedImagesAdapter(captions_local, imageIds_local, urls_local, languages_local, shortDescriptions_local, R.layout.card_learning_website_2);
            view.setAdapter(adapter);
            // A horizontal, non-reversed layout.
            LinearLayoutManager cardLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            view.setLayoutManager(cardLayoutManager);

            adapter.setListener(new CaptionedImagesAdapter.Listener() {
                public void onClick(int position) {

                    currentPosition = position;
                    // Each listener uses the URL array from its own load; openedURL is set first
                    // because showAdmob reads it.
                    openedURL = urls_local[position];

                    showAdmob();

                }
            });
        } catch(SQLiteException e) {
            Log.e("99999999999999",e.getMessage().toString());
            // On a database failure the previous adapter, if any, stays in place and a short toast
            // is shown.
            Toast toast = Toast.makeText(getActivity(), "Database unavailable", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Sets up its own interstitial with the Interstitial01 unit id; on close it opens
     * BrowserActivity with openedURL and loads a fresh ad for the next time.
     */
    private void initAdmob(){
        // Create the InterstitialAd and set it up.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));

        // Create ad request and Load Interstitial Ad request
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("KEY_URL",openedURL);
                getActivity().startActivity(intent);
                // Load ads into Interstitial Ads
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void showAdmob(){
        // With IS_SHOW_AD set, opening the browser waits for the shared interstitial's close
        // callback; without it, the browser opens right away.
        if(MainActivity.IS_SHOW_AD){
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    intent.putExtra("KEY_URL",openedURL);
                    getActivity().startActivity(intent);
                }
            });
        }else{
            Log.e("TAG", "The interstitial wasn't loaded yet.");

            // Same intent as the ad path: BrowserActivity with the stored URL under KEY_URL.
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra("KEY_URL",openedURL);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes only what the most recent load opened, since each earlier load's resources were
        // closed by the following one.
        if (favoritesCursor != null) favoritesCursor.close();
        if (db != null) db.close();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Queries again on each resume so that table changes made meanwhile show up.
        loadFavoriteListFromDb(radioRecycler);
    }
}
