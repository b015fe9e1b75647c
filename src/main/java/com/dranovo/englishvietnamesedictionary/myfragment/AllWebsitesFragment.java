/*
 * Shows the websites of one type from tb_website as captioned image cards and opens the tapped
 * site in BrowserActivity, first showing an interstitial ad when allowed. loadFavoriteListFromDb
 * runs from onCreateView and again from each onResume; it copies the rows into parallel arrays
 * that feed a CaptionedImagesAdapter. A tap records the site's URL in openedURL. showAdmob then
 * either shows the ad, whose close handler opens the browser, or opens the browser at once, and
 * either path requests a fresh ad. db and favoritesCursor hold the latest query; they are closed
 * before each reload and in onDestroy.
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
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AllWebsitesFragment extends Fragment {
    private SQLiteDatabase db;
    private Cursor favoritesCursor;
    private RecyclerView radioRecycler;
    /**
     * Filled in row order, so index i is the _id of the card at adapter position i.
     */
    int[] _ids = null;
    private int currentPosition =0;
    /**
     * Shared between the click handler and the ad-close handler, because when an ad is shown the
     * browser opens only after the click has returned.
     */
    private String openedURL = "";
    private InterstitialAd mInterstitialAd;
    private String websiteType = "News";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        radioRecycler = (RecyclerView)inflater.inflate(
                R.layout.fragment_recycler, container, false);

        loadFavoriteListFromDb(radioRecycler);
        initAdmob();
        return radioRecycler;
    }

    private void loadFavoriteListFromDb(RecyclerView radioRecycler) {
        // the list is loaded again on each resume: the earlier query goes first
        if (favoritesCursor != null) favoritesCursor.close();
        if (db != null) db.close();
        try {
            SQLiteOpenHelper myDatabaseHelper = new MyDatabaseHelper(getActivity());
            db = myDatabaseHelper.getReadableDatabase();
            favoritesCursor = db.query("tb_website",
                    new String[]{"_id", "NAME", "IMAGE", "URL", "LANGUAGE", "SHORT_DESCRIPTION"},
                    "TYPE=?", new String[]{websiteType}, null, null, null);
            // Every array is sized to the row count and filled at the same index, so adapter
            // position i maps to row i in each of them.
            int[] radioImages = new int[favoritesCursor.getCount()];
            String[] radioLabels = new String[favoritesCursor.getCount()];
            String[] urlLabels = new String[favoritesCursor.getCount()];
            String[] languageLabels = new String[favoritesCursor.getCount()];
            String[] shortDs = new String[favoritesCursor.getCount()];
            _ids = new int[favoritesCursor.getCount()];

            int i = 0;
            while (favoritesCursor.moveToNext()) {
                String name = favoritesCursor.getString(favoritesCursor.getColumnIndex("NAME"));
                String imageString = favoritesCursor.getString(favoritesCursor.getColumnIndex("IMAGE"));
                int _id = favoritesCursor.getInt(favoritesCursor.getColumnIndex("_id"));
                String url = favoritesCursor.getString(favoritesCursor.getColumnIndex("URL"));
                String language = favoritesCursor.getString(favoritesCursor.getColumnIndex("LANGUAGE"));
                String shortD = favoritesCursor.getString(favoritesCursor.getColumnIndex("SHORT_DESCRIPTION"));
                radioLabels[i] = name;
                // IMAGE holds a 1-based index into WebsiteModel.IMAGE_DRAWABLE: the value "1"
                // picks element 0. The value must parse as an integer from 1 to the array's
                // length.
                radioImages[i] = WebsiteModel.IMAGE_DRAWABLE[Integer.valueOf(imageString) - 1];
                _ids[i] = _id;
                urlLabels[i] = url;
                languageLabels[i] = language;
                shortDs[i] = shortD;
                i++;
            }

            CaptionedImagesAdapter adapter = new CaptionedImagesAdapter(radioLabels, radioImages, urlLabels, languageLabels, shortDs, R.layout.card_captioned_image);
            radioRecycler.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            radioRecycler.setLayoutManager(linearLayoutManager);

            //Setting listener on list item
            adapter.setListener(new CaptionedImagesAdapter.Listener() {
                @Override
                public void onClick(int position) {
                    currentPosition = position;
                    openedURL = urlLabels[currentPosition];

                    showAdmob();
                }
            });
        } catch (SQLiteException e) {
            Log.e("99999999999999", e.getMessage().toString());
            Toast toast = Toast.makeText(getActivity(), "Database unavailable", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Creates the interstitial and starts loading it at once, so an ad may be ready by the first
     * tap; the ad unit id comes from a string resource.
     */
    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

        // event when intertitial closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getActivity(), BrowserActivity.class);
                intent.putExtra("KEY_URL", openedURL);
                getActivity().startActivity(intent);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
    }

    private void showAdmob() {
        // The ad is shown only when MainActivity.IS_SHOW_AD is true and an ad has finished
        // loading; otherwise the site opens right away, so an ad that is slow or fails never
        // blocks the browser.
        if (MainActivity.IS_SHOW_AD && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            Intent intent = new Intent(getActivity(), BrowserActivity.class);
            intent.putExtra("KEY_URL", openedURL);
            getActivity().startActivity(intent);
            // Another ad is requested on this path too, so a later tap may show one.
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (favoritesCursor != null) favoritesCursor.close();
        if (db != null) db.close();
    }

    /**
     * onResume also runs just after onCreateView on first display, so on first display the list is
     * loaded twice and a second ad request is made.
     */
    @Override
    public void onResume(){
        super.onResume();
        loadFavoriteListFromDb(radioRecycler);
        if (mInterstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

    }
}
