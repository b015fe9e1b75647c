/*
 * Builds a scrolling list of websites of one type, read from the local SQLite table `tb_website`,
 * and inserts banner ad views at fixed intervals. It opens the chosen site in `BrowserActivity_2`,
 * showing an interstitial first when ads are enabled. `onCreateView` fills `recyclerViewItems`
 * from the database, then inserts `AdView` entries into that same list, then hands the mixed list
 * to the adapter. Banner loading then chains from one ad slot to the next. The lifecycle callbacks
 * forward resume, pause and destroy to every `AdView` in the list. The click handler stores the
 * chosen address in a field that the ad-close callbacks read later.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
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
import com.dranovo.englishvietnamesedictionary.browser.BrowserActivity_2;
import com.dranovo.englishvietnamesedictionary.customview.RecyclerViewAdapter;
import com.dranovo.englishvietnamesedictionary.model.WebsiteModel;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.MyDatabaseHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class NewsWebsiteFragment extends Fragment {
    private RecyclerView recyclerView;
    private Cursor favoritesCursor;
    private SQLiteDatabase db;
    private String AD_UNIT_ID;
    /**
     * Row ids in cursor order, parallel to the websites added to the list; null until
     * `addMenuItemsFromJson` runs.
     */
    int[] _ids = null;
    private Context context;
    private InterstitialAd mInterstitialAd;
    private int currentPosition = 0;
    /**
     * Address of the last clicked website; the ad-close callbacks read it later, so it must be set
     * before `showAdmob` is called.
     */
    private String openedURL = "";
    /**
     * Matched against the `TYPE` column in the query, so it must be set before `onCreateView` to
     * list another category.
     */
    public String websiteType = "News";
    /**
     * Spacing between banner slots, counting the ad itself, so 11 leaves 10 websites between ads;
     * the adapter gets the same value, so both must agree.
     */
    public int ITEMS_PER_AD = 11;
    public int adStartPosition = 0;
    /**
     * Mixed list of `WebsiteModel` and `AdView` objects; click positions and ad indices both refer
     * to positions in this list.
     */
    public List<Object> recyclerViewItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is the `RecyclerView` itself, hence the cast and returning it
        // directly.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        AD_UNIT_ID = getString(R.string.Banner02);

        // Data must be added before ads, because `addBannerAds` bounds its loop by the filled
        // list's size; with an empty list only one ad at index 0 is inserted.
        addMenuItemsFromJson();
        addBannerAds();

        RecyclerViewAdapter adapter = new RecyclerViewAdapter(getContext(), recyclerViewItems, ITEMS_PER_AD, adStartPosition);
        adapter.setListener(new RecyclerViewAdapter.Listener() {
            @Override
            public void onClick(int position) {
                // The cast relies on the clicked position holding a website entry, not an
                // `AdView`.
                WebsiteModel website = (WebsiteModel) recyclerViewItems.get(position);
                currentPosition = position;
                openedURL = website.url;
                showAdmob();
            }
        });
        recyclerView.setAdapter(adapter);
        // When ads are off, the `AdView` entries stay in the list hidden and are never loaded.
        if (MainActivity.IS_SHOW_AD) loadBannerAds();
        return recyclerView;
    }

    @Override
    public void onResume() {
        // Each banner is resumed with the fragment, and the next two callbacks pause and destroy
        // them in step with the fragment.
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        for (Object item : recyclerViewItems) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    private void addBannerAds() {
        // Loop through the items array and place a new banner ad in every ith position in
        // the items List.
        for (int i = adStartPosition; i <= recyclerViewItems.size(); i += ITEMS_PER_AD) {
            final AdView adView = new AdView(getContext());
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(AD_UNIT_ID);
            // Starts hidden; it stays hidden when ads are disabled and never loaded.
            adView.setVisibility(View.GONE);
            recyclerViewItems.add(i, adView);
        }
    }

    private void loadBannerAds() {
        // Load the first banner ad in the items list (subsequent ads will be loaded automatically
        // in sequence.
        loadBannerAd(adStartPosition);
    }

    /**
     * Loads the banner ads in the items list.
     */
    private void loadBannerAd(final int index) {

        // Ends the chain once the next slot passes the end of the list.
        if (index >= recyclerViewItems.size()) {
            return;
        }

        Object item = recyclerViewItems.get(index);
        // Every index reached from `adStartPosition` in steps of `ITEMS_PER_AD` must hold an
        // `AdView`, matching the placement in `addBannerAds`.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) item;

        // Set an AdListener on the AdView to wait for the previous banner ad
        // to finish loading before loading the next ad in the items list.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(index + ITEMS_PER_AD);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                String TAG = "MainActivity";
                Log.e(TAG, "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadBannerAd(index + ITEMS_PER_AD);
            }
        });

        // Load the banner ad.
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void addMenuItemsFromJson() {
        try {
            //khoi tao bien banr databas hual, rồi tham chiếu tới databashelper
            db = (new MyDatabaseHelper(getActivity())).getReadableDatabase();
                 //hiển thị danh sách các cột trong cơ sở dữ liệu mà anh cần lấy ra
            favoritesCursor = db.query("tb_website",
                    new String[] {"_id", "NAME", "IMAGE", "URL", "LANGUAGE", "SHORT_DESCRIPTION"},
                    "TYPE=?",
                    new String[] {websiteType},
                    null, null, null); //method de truy van du lieu trong databases
            // Parallel arrays sized from the row count and filled at the same index `i` as each
            // row is read.
            int[] imageResources = new int[favoritesCursor.getCount()];
            String[] nameWeb = new String[favoritesCursor.getCount()];
            String[] urlWeb = new String[favoritesCursor.getCount()];
            String[] langWeb = new String[favoritesCursor.getCount()];
            String[] shortDesWeb = new String[favoritesCursor.getCount()];
            _ids = new int[favoritesCursor.getCount()];


            int i = 0;
            while (favoritesCursor.moveToNext()){
                String name = favoritesCursor.getString(favoritesCursor.getColumnIndex("NAME"));
                String image = favoritesCursor.getString(favoritesCursor.getColumnIndex("IMAGE"));
                int  id = favoritesCursor.getInt(favoritesCursor.getColumnIndex("_id"));
                String URL = favoritesCursor.getString(favoritesCursor.getColumnIndex("URL"));
                String lang = favoritesCursor.getString(favoritesCursor.getColumnIndex("LANGUAGE"));
                String shortDes = favoritesCursor.getString(favoritesCursor.getColumnIndex("SHORT_DESCRIPTION"));

                nameWeb[i] = name;
                // The `IMAGE` column holds a 1-based number, so "3" selects `IMAGE_DRAWABLE[2]`; a
                // non-numeric value throws `NumberFormatException`, which the `SQLiteException`
                // handler below does not catch.
                imageResources[i] = WebsiteModel.IMAGE_DRAWABLE[Integer.parseInt(image)-1];

                _ids[i] = id;
                urlWeb[i] = URL;
                langWeb[i] = lang;
                shortDesWeb[i] = shortDes;

                // The model receives only name, URL, language and short description; the image is
                // set separately from the drawable table.
                WebsiteModel websiteModel = new WebsiteModel("", name, URL, "", lang, "", "", shortDes, "");
                websiteModel.imageResource = imageResources[i];
                recyclerViewItems.add(websiteModel);

                i++;
            }

        } catch(SQLiteException e) {
            // On a database error, the rows already added stay in the list and a toast is shown.
            Log.e("99999999999999", e.getMessage().toString());
            Toast toastInit = Toast.makeText(getActivity(), "Database unavailable", Toast.LENGTH_SHORT);
            toastInit.show();
        } finally {
            // The rows have already been copied into models, so both cursor and database can be
            // closed whether or not the query failed.
            if (favoritesCursor != null) favoritesCursor.close();
            if (db != null) db.close();
        }
    }

        /**
         * Creates and loads an interstitial whose close opens the browser with `openedURL`, then
         * preloads the next one.
         */
        private void initAdmob() {
            mInterstitialAd = new InterstitialAd(getContext());
            mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getActivity(), BrowserActivity_2.class);
                    intent.putExtra("KEY_URL", openedURL);
                    getActivity().startActivity(intent);

                    // Load new instance ad to next loading.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

    private void showAdmob() {
        // With ads on, the shared interstitial helper shows its ad and the browser opens only
        // after it closes; otherwise the browser opens at once.
        if(MainActivity.IS_SHOW_AD == true) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getActivity(), BrowserActivity_2.class);
                    // The browser receives the address under the `KEY_URL` extra.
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
}
