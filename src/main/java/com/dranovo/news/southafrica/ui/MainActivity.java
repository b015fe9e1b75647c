/*
 * Hosts the app's main screen, where a bottom navigation bar swaps local headlines, world
 * headlines, saved articles and sources fragments into one container, and a side drawer offers
 * share, store, privacy and terms links. Feed rows from the local table or from
 * Constant.rssUrl_WORLD are fetched on the thread pool by AsyncTasks, which parse them through
 * NewsRepository.runROME and insert the articles through the DAO. A shared counter keeps the
 * swipe-refresh spinner running until the last task finishes. currentRegion, set by the bottom
 * navigation, decides which table a refresh reads and whether a swipe refreshes at all. At start
 * the source rows are written to the database, the saved list is mirrored into home screen widgets
 * and a notification service is started; on destroy the article table is trimmed.
 */
package com.dranovo.news.southafrica.ui;

import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranovo.news.southafrica.BuildConfig;
import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.data.NewsRepository;
import com.dranovo.news.southafrica.data.dao.VietnamDao;
import com.dranovo.news.southafrica.databinding.ActivityMainBinding;
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.models.Source;
import com.dranovo.news.southafrica.noti.NotiService;
import com.dranovo.news.southafrica.ui.headlines.HeadlinesFragment;
import com.dranovo.news.southafrica.ui.headlines.vietnam.HeadlinesFragmentBase;
import com.dranovo.news.southafrica.ui.news.NewsFragmentBase;
import com.dranovo.news.southafrica.ui.news.OptionsBottomSheet;
import com.dranovo.news.southafrica.ui.sources.SourceFragment;
import com.dranovo.news.southafrica.ui.sources.SourceFragmentVietnam;
import com.dranovo.news.southafrica.utils.AppExecutors;
import com.dranovo.news.southafrica.utils.Constant;
import com.dranovo.news.southafrica.widget.SavedNewsWidget;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the OptionsBottomSheet listener, so a save or unsave in the sheet ends in onSaveToggle
 * showing a snackbar here.
 */
public class MainActivity extends AppCompatActivity implements OptionsBottomSheet.OptionsBottomSheetListener {

    /**
     * Each row describes one feed. Column 0 is the category title matched against
     * HeadlinesFragmentBase.categories_title, and getSource reads columns 2 to 6 as id, category,
     * URL, language and description.
     */
    private String[][] rssUrl_ZA = Constant.getRssUrls();
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Fetched once when the activity object is constructed and reused by every transaction below.
     */
    private final FragmentManager fragmentManager = getSupportFragmentManager();

    private HeadlinesFragment headlinesFragment;
    private HeadlinesFragmentBase headlinesFragmentBase;
    private Snackbar snackbar;
    private TextView tv_new_article;
    private SourceFragmentVietnam sourceFragmentVietnam;
    private SourceFragment sourceFragment;
    private HeadlinesFragmentBase headlinesFragmentWorld;
    /**
     * In this class it only ever holds Constant.REGION, Constant.WORLD or null, which is why the
     * == checks against Constant.REGION match. Null means the saved or sources tab is showing.
     */
    private String currentRegion = Constant.REGION;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Raised in runAsyncTask and lowered in GetRSSFeedAsyncTask.onPostExecute, both on the main
     * thread.
     */
    private int runningFeedTasks = 0; // the refresh spinner stops when the last feed task ends
    private ActivityMainBinding binding;

    VietnamDao vietnamDao;

    /**
     * Passed to runROME as its limit argument for each feed.
     */
    int ITEM_LIMIT = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ads SDK is initialized with the app id string resource before the layout is set.
        MobileAds.initialize(this, getString(R.string.MY_ADMOB_APP_ID));

        // Data binding inflates the layout and gives typed access to the toolbar, bottom
        // navigation, coordinator and drawer used throughout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.contentMain.navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Used by getNewsFeed for its inserts; the inner tasks look up their own DAO the same way.
        vietnamDao = NewsDatabase.getInstance(getBaseContext()).vietnamDao();

        // initialize headlinesFragment
        if (savedInstanceState == null) {
            // The fragments are built, and the local one added, only on a fresh start. After
            // recreation the fragment manager restores the shown fragment itself, and these fields
            // stay null until the bottom navigation recreates them.
            headlinesFragmentBase = HeadlinesFragmentBase.newInstance(Constant.REGION);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, headlinesFragmentBase)
                    .commit();

            // The world fragment is only created here, not added; the world tab later replaces the
            // container with it.
            headlinesFragmentWorld = HeadlinesFragmentBase.newInstance(Constant.WORLD);
        }

        // setupToolbar must run before processNavigationDrawer, which needs the support toolbar
        // and then overrides its background with colorPrimary.
        setupToolbar();

        processNavigationDrawer();

        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        // Observing the saved list with this activity as owner keeps every home screen widget in
        // step with saves and deletions while the activity is alive.
        NewsRepository.getInstance(this).getSaved().observe(this, new Observer<List<Article>>() {
            @Override
            public void onChanged(@Nullable List<Article> articlesList) {
                if (articlesList != null) {
                    // Collects all widget instances of SavedNewsWidget so one call redraws them
                    // together.
                    int[] ids = appWidgetManager.getAppWidgetIds(
                            new ComponentName(
                                    getApplicationContext(),
                                    SavedNewsWidget.class));

                    // An empty list is passed with position -1 and a non-empty one with position
                    // 0, so the widget gets a distinct value when there is no article to start
                    // from.
                    if (articlesList.size() == 0) {
                        SavedNewsWidget.updateNewsWidgets(
                                getApplicationContext(),
                                appWidgetManager,
                                articlesList,
                                -1,
                                ids);
                    } else {
                        SavedNewsWidget.updateNewsWidgets(
                                getApplicationContext(),
                                appWidgetManager,
                                articlesList,
                                0,
                                ids);
                    }
                }
            }
        });

        // drag down to Refresh
        progressBar = (ProgressBar) findViewById(R.id.pb_feeding_rss);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The tab index defaults to 0, so if the matching fragment field is null
                        // the first category is refreshed.
                        int tabIndex = 0;
                        String[] params = new String[1];
                        if (currentRegion != null) {
                            if (currentRegion == Constant.REGION) {
                                if (headlinesFragmentBase != null) {
                                    // The view pager's current page picks the category. For
                                    // example, page 2 refreshes
                                    // HeadlinesFragmentBase.categories_title[2], so tab order has
                                    // to follow that array.
                                    tabIndex = headlinesFragmentBase.binding.viewpagerHeadlines.getCurrentItem();
                                }
                            } else {
                                if (headlinesFragmentWorld != null ) {
                                    tabIndex = headlinesFragmentWorld.binding.viewpagerHeadlines.getCurrentItem();
                                }
                            }
                            Log.i("RSS FEED", "RSS FEED - tabIndex: " + String.valueOf(tabIndex));
                            params[0] = HeadlinesFragmentBase.categories_title[tabIndex];
                            Log.i("RSS FEED", "RSS FEED - params[0]: " + params[0]);
                            // Only the rows of this one category are fetched, from the table of
                            // the region that is showing.
                            refreshRSSFeed(params[0]);
                        }
                        else {
                            // Saved and sources tabs are not refreshed
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
        );

        // On start both regions are marked stale. The local region is fetched now, using the
        // initial currentRegion, and its flag is cleared; the world flag stays set, so the first
        // visit to the world tab fetches its feeds.
        shouldRefreshRegion = true;
        shouldRefreshWorld = true;
        if (shouldRefreshRegion) {
            refreshRSSFeed(null);
            shouldRefreshRegion = false;
        }

        // Run NotiService at onCreate()
        AppExecutors.getInstance().getDiskIO().execute(this::getSource);
        Intent intent = new Intent(this, NotiService.class);
        startService(intent);


    }

    /**
     * With null, every category in categories_title is refreshed; otherwise only the one given.
     * Each feed row of the current region whose column 0 is in that set gets its own task. For
     * example, three local rows in one category start three tasks and raise runningFeedTasks by
     * three.
     */
    public void refreshRSSFeed( String category ) {
        String[] catArray = (category == null) ?
                HeadlinesFragmentBase.categories_title :
                new String[]{category};

        if (currentRegion == Constant.REGION) {
            for (int i = 0; i < rssUrl_ZA.length; i++) {
                // contains compares with equals, so the category text has to match column 0
                // exactly.
                if (Arrays.asList(catArray).contains(rssUrl_ZA[i][0])) {
                    runAsyncTask(rssUrl_ZA[i]);
                }
            }
        }
        else {
            // Any value other than Constant.REGION, the world region included, reads
            // Constant.rssUrl_WORLD.
            for (int i = 0; i < Constant.rssUrl_WORLD.length; i++) {
                if (Arrays.asList(catArray).contains(Constant.rssUrl_WORLD[i][0])) {
                    runAsyncTask(Constant.rssUrl_WORLD[i]);
                }
            }
        }
    }

    private void processNavigationDrawer() {
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

        // The toggle is bound to the binding's toolbar, and its built-in indicator is then
        // switched off so the custom icon can show. Because of that, the click listener below has
        // to open the drawer itself.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, binding.contentMain.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // custom toggle icon
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        toggle.setHomeAsUpIndicator(R.drawable.ic_dashboard_black_24dp);

        // Registering the toggle keeps it in step with drawer slides, and syncState then draws the
        // indicator for the current drawer state.
        drawer.addDrawerListener(toggle);

        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                //Check to see which item was being clicked and perform appropriate action
                int itemId = menuItem.getItemId();
                // Home needs no action beyond closing the drawer, and any item not matched here
                // also only closes it.
                if (itemId != R.id.nav_home) {
                    if (itemId == R.id.nav_share) {
                        shareApplication();
                    } else if (itemId == R.id.nav_privacy_policy) {
                        openPrivacyPolicy();
                    } else if (itemId == R.id.nav_terms_conditions) {
                        openTermsAndConditions();
                    }
                }

                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer.closeDrawer(GravityCompat.START);
                // Returning true marks the tapped item as selected in the drawer.
                return true;
            }
        });

        // Header opens the store page
        binding.navView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGooglePlay();
            }
        });

        // Runs after setupToolbar, so colorPrimary replaces the colorBottomNavHome background set
        // there.
        binding.contentMain.toolbar.setBackgroundResource(R.color.colorPrimary);
    }

    private void openGooglePlay() {

        String package_name = getPackageName();
        try{
            // The market: scheme opens the store app. If no app handles it,
            // ActivityNotFoundException makes the same page open through the https address
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        }catch (ActivityNotFoundException anfe){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    // Share Application
    private void shareApplication() {
        // Any failure while building or starting the chooser is caught and ignored, so the drawer
        // still closes normally.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage= "\nLet me recommend you this application\n\n";
            shareMessage += "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID +"\n\n";
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(sendIntent, getString(R.string.app_name)));
        } catch(Exception e) {
        }
    }

    /**
     * Opens the URL held in resources with whatever app handles ACTION_VIEW for it.
     */
    public void openPrivacyPolicy() {
        String url = getString(R.string.privacy_policy_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    /**
     * Works the same way as openPrivacyPolicy, with the terms URL resource.
     */
    public void openTermsAndConditions() {
        String url = getString(R.string.terms_and_conditions_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    private void getCapacity(){


        Object mPowerProfile_ = null;

        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";

        try {

            Class powerProfileClass = Class.forName(POWER_PROFILE_CLASS);

            mPowerProfile_ = powerProfileClass.getDeclaredConstructor(Context.class).newInstance(this);

            Log.d("RATED BATTERY","BATTERY1 - rated " +powerProfileClass.getMethod("getBatteryCapacity").invoke(mPowerProfile_).toString());

            Method getAveragePower = powerProfileClass.getMethod("getAveragePower", String.class);

            Log.d("RATED BATTERY","BATTERY1"+getAveragePower.invoke(mPowerProfile_,"battery.rated").toString());

            getAveragePower = powerProfileClass.getMethod("getAveragePower", String.class);

            Log.d("RATED BATTERY","BATTERY1"+getAveragePower.invoke(mPowerProfile_,"battery.rate").toString());

        } catch (Exception ignored) {}

    }

    /**
     * Turns the spinner on before starting, and uses THREAD_POOL_EXECUTOR so several feed tasks
     * run in parallel rather than one after another. The counter is raised only after execute
     * returns; onPostExecute is posted to this main thread, so it cannot run before this
     * increment.
     */
    public void runAsyncTask( String[] params ) {
        try {
            swipeRefreshLayout.setRefreshing(true);
            // params is one whole feed row, handed to the task as its varargs.
            new GetRSSFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            runningFeedTasks++;
        } catch (Exception e) {
            // A failure to start is logged, and the caller's loop goes on with the remaining rows.
            Log.e("RSS FEED", "GetRSSFeedAsyncTask().executeOnExecutor: \n" + e.getMessage());
        }
    }

    /**
     * Builds one Source per row of both tables and bulk inserts them. It does disk work and is
     * called off the main thread, from the disk IO executor in onCreate and from a task's
     * doInBackground.
     */
    private void getSource(){
        List<Source> sources = new ArrayList<>();

        // insert all sources from RSS list into DB
        for(int i = 0; i < rssUrl_ZA.length; i++){
            String[] elements = rssUrl_ZA[i];

            // Column 1 of the row is not read here.
            String source_name = elements[0];
            String source_id = elements[2];
            String source_category = elements[3];
            String source_url = elements[4];
            String source_language = elements[5];
            String source_description = elements[6];

            Source object = new Source(source_id,source_language,source_category,source_name,source_description,source_language,source_url);
            sources.add(object);
        }

        for(int i = 0; i < Constant.rssUrl_WORLD.length; i++){
            String[] elements = Constant.rssUrl_WORLD[i];

            String source_name = elements[0];
            String source_id = elements[2];
            String source_category = elements[3];
            String source_url = elements[4];
            String source_language = elements[5];
            String source_description = elements[6];

            Source object = new Source(source_id,source_language,source_category,source_name,source_description,source_language,source_url);
            sources.add(object);
        }

        NewsDatabase newsDatabase = NewsDatabase.getInstance(getBaseContext());

        // The count logged afterwards reads back the table size after the insert.
        newsDatabase.sourcesDao().bulkInsert(sources);
        Log.i("Size","Source sizeeeee: " + newsDatabase.sourcesDao().countSources());
    }

    /**
     * Writes the source rows, then refreshes each category name it is given in currentRegion
     * through getNewsFeed, and shows a toast when done. Unlike GetRSSFeedAsyncTask, it stops the
     * spinner without looking at runningFeedTasks.
     */
    public class GetRSSFeed_AndUpdate_CoreRSS_AsyncTask extends AsyncTask<String, Void, Void> {
        private String category = "";
        VietnamDao vietnamDao = NewsDatabase.getInstance(getBaseContext()).vietnamDao();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipeRefreshLayout.setRefreshing(true);

            Log.i("RSS FEED", "RSS FEED - GetRSSFeed_AndUpdate_CoreRSS_AsyncTask: onPreExecute");
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Insert Source information into DB
            getSource();

            // Each category goes through getNewsFeed with isRSS_UL true, so at most two local
            // feeds per category are fetched and inserted. A failure in one category is printed
            // and the loop moves on.
            for (String category : strings) {
                try {
                    this.category = category;
                    List<Article> list = getNewsFeed(currentRegion, category, true);
                    Log.i("RSS FEED", "RSS FEED - GetRSSFeed_AndUpdate_CoreRSS_AsyncTask - bulkInsert - list.size: " + list.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void articles) {
            swipeRefreshLayout.setRefreshing(false);

            Toast.makeText(
                    getBaseContext(),
                    "News is up-to-date",
                    Toast.LENGTH_LONG).show();

            Log.i("RSS FEED", "RSS FEED - GetRSSFeed_AndUpdate_CoreRSS_AsyncTask: onPostExecute");
            super.onPostExecute(articles);
        }
    }

    /**
     * Fetches and stores the one feed row given as its parameters. runAsyncTask starts it, and its
     * completion lowers the shared counter.
     */
    public class GetRSSFeedAsyncTask extends AsyncTask<String, Void, Void> {
        private String region = currentRegion;
        private String category = "";
        private List<Article> articles = new ArrayList<>();
        VietnamDao vietnamDao = NewsDatabase.getInstance(getBaseContext()).vietnamDao();
        
        @Override
        protected void onPreExecute() {
            Log.i("RSS FEED", "RSS FEED - GetRSSFeedAsyncTask: onPreExecute");
            super.onPreExecute();


        }
        @Override
        protected Void doInBackground(String... strings) {
            // Insert Source information into DB

            try {
                // runROME gets the whole row, index 0 and ITEM_LIMIT. Exceptions from parsing or
                // inserting are printed and swallowed, so onPostExecute still runs and the counter
                // still drops.
                List<Article> list = NewsRepository.getInstance(getBaseContext()).runROME(getBaseContext(), strings, 0, ITEM_LIMIT);

                Log.i("RSS FEED", "RSS FEED - getNewsFeed - bulkInsert - list.size: " + list.size());
                vietnamDao.bulkInsert(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void articles) {
            // Example: with three tasks running, the counter goes 3, 2, 1, 0, and only the last
            // completion hides the spinner. The <= 0 test also covers a counter that was never
            // raised.
            if (--runningFeedTasks <= 0) swipeRefreshLayout.setRefreshing(false);
            Log.i("RSS FEED", "RSS FEED - GetRSSFeedAsyncTask: onPostExecute");
            super.onPostExecute(articles);
        }
    }

    /**
     * Fetches the feeds of one category with runROME, inserts each list through the activity's DAO
     * and returns all fetched articles combined. With isRSS_UL true only the local table is
     * scanned and at most two matching rows are used; otherwise region picks the table and every
     * matching row is used. Rows match by ==, meaning the same String object as category.
     */
    public List<Article> getNewsFeed(String region, String category, boolean isRSS_UL) {
        List<Article> articles = new ArrayList<>();


        Log.i("RSS FEED", "RSS FEED - getNewsFeed - start");

        if (isRSS_UL) {
            // fetch at most two feeds of the category
            for (int i = 0, j = 0; i < rssUrl_ZA.length; i++) {
                if (rssUrl_ZA[i][0] == category) {
                    j++;

                    // The row index i is passed along with the row, where GetRSSFeedAsyncTask
                    // always passes 0.
                    List<Article> list = NewsRepository.getInstance(getBaseContext()).runROME(getBaseContext(), rssUrl_ZA[i], i, ITEM_LIMIT);

                    vietnamDao.bulkInsert(list);
                    articles.addAll(list);

                    if (j == 2) break;
                }
            }
        }
        else {
            if (region == Constant.REGION) {
                for (int i = 0; i < rssUrl_ZA.length; i++) {
                    if (rssUrl_ZA[i][0] == category) {
                        List<Article> list = NewsRepository.getInstance(getBaseContext()).runROME(getBaseContext(), rssUrl_ZA[i], i, ITEM_LIMIT);
                        Log.i("RSS FEED", "RSS FEED - getNewsFeed - bulkInsert - list.size: " + list.size());


                        vietnamDao.bulkInsert(list);
                        articles.addAll(list);

                    }
                }
            } else {
                for (int i = 0; i < Constant.rssUrl_WORLD.length; i++) {
                    if (Constant.rssUrl_WORLD[i][0] == category) {
                        List<Article> list = NewsRepository.getInstance(getBaseContext()).runROME(getBaseContext(), Constant.rssUrl_WORLD[i], i, ITEM_LIMIT);
                        Log.i("RSS FEED", "RSS FEED - getNewsFeed - bulkInsert - list.size: " + list.size());


                        vietnamDao.bulkInsert(list);
                        articles.addAll(list);
                    }

                }
            }
        }

        Log.i("RSS FEED", "RSS FEED - getNewsFeed - end");

        // Logs the total number of stored articles after the inserts.
        Log.i("Size","Articles sizeeeee: " + NewsDatabase.getInstance(getBaseContext()).vietnamDao().countArticles());

        return articles;
    }

    /**
     * Makes the binding's toolbar the action bar and titles it with the app name.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.contentMain.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.app_name);
            // The left and right content insets are set to 10 pixels each.
            binding.contentMain.toolbar.setContentInsetsAbsolute(10, 10);
            binding.contentMain.toolbar.setBackgroundResource(R.color.colorBottomNavHome);
        }
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void onSaveToggle(String message) {
        // The snackbar is built and styled once, on first use, and reused for later messages. Its
        // placeholder text is always replaced by setText before it is shown.
        if(null == snackbar) {
            snackbar = Snackbar
                    .make(binding.contentMain.coordinator, "Hello", Snackbar.LENGTH_SHORT);
            // Set margins and padding of the snackbar
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
            // The left and right margins use snackbar_margin_vertical, the bottom margin uses
            // snackbar_margin_horizontal, and the top margin is 0.
            params.setMargins(
                    (int) getResources().getDimension(R.dimen.snackbar_margin_vertical),
                    0,
                    (int) getResources().getDimension(R.dimen.snackbar_margin_vertical),
                    (int) getResources().getDimension(R.dimen.snackbar_margin_horizontal));
            snackbar.getView().setLayoutParams(params);

            snackbar.getView().setPadding(
                    (int) getResources().getDimension(R.dimen.snackbar_padding),
                    (int) getResources().getDimension(R.dimen.snackbar_padding),
                    (int) getResources().getDimension(R.dimen.snackbar_padding),
                    (int) getResources().getDimension(R.dimen.snackbar_padding)
            );


        }
        // A snackbar that is still visible is dismissed first, so the new message shows as a fresh
        // one.
        if(snackbar.isShown()) {
            snackbar.dismiss();
        }

        snackbar.setText(message);
        snackbar.show();
    }

    /**
     * Set by the first back press and cleared by a delayed runnable two seconds later.
     */
    boolean doubleBackToExitPressedOnce = false;
    @Override
    public void onBackPressed() {
        // Only a second press within that window performs the normal back action and leaves the
        // activity.
        if (doubleBackToExitPressedOnce)
            super.onBackPressed();
        else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please press BACK again to exit", Toast.LENGTH_SHORT).show();

            // The Handler is created on the main thread, so the reset runs on the UI thread after
            // 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Trim stored articles on the disk IO executor
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override public void run() {
                // The DAO call is given 10000 as the number of latest rows to keep, and it runs
                // off the main thread after the activity is gone.
                NewsDatabase.getInstance(getBaseContext()).vietnamDao().onlyKeep_N_LastestRows(10000);
            }
        });

    }

    /**
     * Bottom Navigation implementation
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // currentRegion is set before refreshRSSFeed so the local table is read. The feeds are
            // fetched only if the region is still marked stale, and the flag is then cleared.
            if (item.getItemId() == R.id.navigation_local_headlines) {
                Log.i("RSS FEED", "RSS FEED select navigation_local_headlines" + " - shouldRefreshRegion: " + shouldRefreshRegion);
                currentRegion = Constant.REGION;

                if (shouldRefreshRegion) {
                    refreshRSSFeed(null);
                }

                // Reusing the fragment field keeps one instance across tab switches, and replace
                // swaps out whatever fragment is in the container.
                if (headlinesFragmentBase == null) headlinesFragmentBase = HeadlinesFragmentBase.newInstance(Constant.REGION);
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, headlinesFragmentBase)
                        .commit();

                binding.contentMain.toolbar.setTitle(R.string.app_name);
                shouldRefreshRegion = false;
                return true;

            } else if (item.getItemId() == R.id.navigation_world) {

                // Mirrors the local branch with the world table and its own stale flag; after the
                // first visit, refreshing the world feeds needs a swipe.
                currentRegion = Constant.WORLD;

                if (shouldRefreshWorld) {
                    refreshRSSFeed(null);
                }

                if (headlinesFragmentWorld == null) headlinesFragmentWorld = HeadlinesFragmentBase.newInstance(Constant.WORLD);
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, headlinesFragmentWorld)
                        .commit();

                binding.contentMain.toolbar.setTitle(R.string.title_world);
                shouldRefreshWorld = false;
                return true;

            } else if (item.getItemId() == R.id.navigation_saved) {
                // A null region makes a swipe on this tab only stop the spinner.
                currentRegion = null;
                // The saved list fragment is created with all-null arguments.
                if (newsFragmentBaseSave == null) newsFragmentBaseSave = NewsFragmentBase.newInstance(null, null, null, null);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, newsFragmentBaseSave)
                        .commit();
                binding.contentMain.toolbar.setTitle(R.string.title_saved);
                return true;

            } else if (item.getItemId() == R.id.navigation_sources) {
                currentRegion = null;
                if (sourceFragmentVietnam == null) sourceFragmentVietnam = SourceFragmentVietnam.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, sourceFragmentVietnam)
                        .commit();
                binding.contentMain.toolbar.setTitle(R.string.title_sources);
                return true;
            }
            // Any other id returns false, except navigation_headlines, which is reported as
            // selected without changing the screen.
            return item.getItemId() == R.id.navigation_headlines;
        }

    };
    /**
     * Both flags are set true in onCreate, and each is cleared once its region has been fetched at
     * startup or through the bottom navigation.
     */
    boolean shouldRefreshRegion;
    boolean shouldRefreshWorld;
    private NewsFragmentBase newsFragmentBaseSave;

}
