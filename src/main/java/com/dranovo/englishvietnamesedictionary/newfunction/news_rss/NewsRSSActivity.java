/*
 * Hosts a headlines fragment for the current region inside a swipe-to-refresh layout and starts
 * RSS feed downloads, either for the tab the user is viewing or for every category. A swipe or
 * either refresh button calls refreshRSSFeed, which shows the spinner on a timer, selects the
 * matching rows from the URL tables and starts one GetRSSFeedAsyncTask per row. Each task fetches
 * articles through NewsRepository and bulk-inserts them with the Vietnam DAO. The tab lookup
 * depends on headlinesFragmentWorld and currentRegion, which are shared by all three triggers.
 * onDestroy trims the stored rows on a disk executor.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.news_rss;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.news.southafrica.ui.headlines.vietnam.HeadlinesFragmentBase;
import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.vietnam.NewsConstant;
import com.dranovo.englishvietnamesedictionary.utility.AnimationHelper;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.data.NewsRepository;
import com.dranovo.news.southafrica.data.dao.VietnamDao;
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.ui.news.OptionsBottomSheet;
import com.dranovo.news.southafrica.utils.AppExecutors;
import com.dranovo.news.southafrica.utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsRSSActivity extends BaseActivity implements OptionsBottomSheet.OptionsBottomSheetListener {
    private static final String TAG = "RSS FEED";
    SwipeRefreshLayout swipeRefreshLayout;
    public String currentRegion = Constant.WORLD;
    private HeadlinesFragmentBase headlinesFragmentWorld;
    
    /**
     * Both tables refer to the same array. Element 0 of each row is the category title used for
     * matching, and the whole row becomes the task's params.
     */
    private String[][] rssUrl_ZA = NewsConstant.rssUrl_WORLD;
    private String[][] rssUrl_World = NewsConstant.rssUrl_WORLD;
    CardView btn_refresh_all_tab;
    CardView btn_refresh_current_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getSupportActionBar can return null, so the catch lets the activity go on to set its
            // layout instead of failing.
            getSupportActionBar().hide();
        } catch (Exception e) {}
        setContentView(R.layout.activity_news_rss);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            headlinesFragmentWorld = HeadlinesFragmentBase.newInstance(currentRegion);
            fragmentTransaction.replace(R.id.frame_news_rss, headlinesFragmentWorld, "headlinesFragmentWorld");
            
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // This commit also goes through after state has been saved, accepting that the transaction
        // may be lost in that case.
        fragmentTransaction.commitAllowingStateLoss();
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentRegion != null){
                    int tabIndex = 0;
                    if (headlinesFragmentWorld != null){
                        // The pager's current item indexes HeadlinesFragmentBase.categories_title.
                        // For example, item 2 refreshes the third title. When there is no
                        // fragment, the index stays 0.
                        tabIndex = headlinesFragmentWorld.binding.viewpagerHeadlines.getCurrentItem();
                    }
                    Log.i(TAG, "RSS FEED - tabIndex: " + tabIndex);
                    String[] params = new String[]{HeadlinesFragmentBase.categories_title[tabIndex]};
                    Log.i(TAG, "RSS FEED - params[0]: " + params[0]);
                    // A single tab keeps the spinner visible for 10 seconds, while the all-tabs
                    // button below uses 45 seconds.
                    refreshRSSFeed(params[0], 10000);
                }else swipeRefreshLayout.setRefreshing(false);
            }
        });

        btn_refresh_all_tab = findViewById(R.id.btn_refresh_all_tab);
        btn_refresh_all_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null category selects every title in categories_title.
                refreshRSSFeed(null, 45000);
            }
        });

        btn_refresh_current_tab = findViewById(R.id.btn_refresh_current_tab);
        btn_refresh_current_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentRegion != null){
                    int tabIndex = 0;
                    if (headlinesFragmentWorld != null){
                        tabIndex = headlinesFragmentWorld.binding.viewpagerHeadlines.getCurrentItem();
                    }
                    Log.i(TAG, "RSS FEED - tabIndex: " + tabIndex);
                    String[] params = new String[]{HeadlinesFragmentBase.categories_title[tabIndex]};
                    Log.i(TAG, "RSS FEED - params[0]: " + params[0]);
                    refreshRSSFeed(params[0], 10000);
                }else swipeRefreshLayout.setRefreshing(false);
            }
        });
        AnimationHelper.animateView(this, findViewById(R.id.tv_refresh_this), Techniques.SlideInLeft, 800, 0, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveToggle(String toggleMode) {
    }

    /**
     * The spinner and toast are driven only by the delay timer and are not tied to task
     * completion, so the toast appears after delay milliseconds whether or not the downloads have
     * finished.
     */
    public void refreshRSSFeed(String category, int delay) {
        try{
            swipeRefreshLayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                    if (category != null){
                        Toast.makeText(getBaseContext(),category + " - is updated",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getBaseContext()," All news is updated",Toast.LENGTH_LONG).show();
                    }
                }
            }, delay);
        }catch (Exception e){
            
        }

        // For example, category "X" gives ["X"], and null gives the full title list, so both
        // branches below can filter the same way.
        String[] categories_title = category == null ? HeadlinesFragmentBase.categories_title : new String[]{category};
        // The == compares references, so this branch runs only when currentRegion holds the same
        // String instance as Constant.REGION.
        if (currentRegion == Constant.REGION){
            // This loops over the URL rows and tests membership, so tasks start in table order.
            for (int i = 0; i < rssUrl_ZA.length; i++) {
                if (Arrays.asList(categories_title).contains(rssUrl_ZA[i][0])){
                    runAsyncTask(rssUrl_ZA[i]);
                }
            }
        }else{
            // This loops over categories first, so tasks start in category order. A category that
            // matches several rows starts one task per row.
            for (String cateName: categories_title) {
                for (int i = 0; i < rssUrl_World.length; i++) {
                    if (cateName.equals(rssUrl_World[i][0])){
                        runAsyncTask(rssUrl_World[i]);
                    }
                }
            }
        }
    }

    public void runAsyncTask(String[] params) {
        try{
            // THREAD_POOL_EXECUTOR lets the tasks run in parallel instead of queuing on
            // AsyncTask's serial executor. A failure to start is logged and the remaining rows
            // still launch.
            new GetRSSFeedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        }catch (Exception e){
            Log.e(TAG, "GetRSSFeedAsyncTask().executeOnExecutor: \n" + e.getMessage());
        }
    }

    /*****************************************************************************************************************************************
     * ASYNTASK
     ******************************************************************************************************************************************/
    public class GetRSSFeedAsyncTask extends AsyncTask<String, Void, Void> {
        /**
         * The region is captured when the task is constructed, so a later change to currentRegion
         * does not affect a task that is already queued.
         */
        private String region = currentRegion;
        private String category = "";
        private List<Article> articles = new ArrayList<>();
        /**
         * The DAO is obtained at construction time, on the thread that creates the task.
         */
        VietnamDao vietnamDao = NewsDatabase.getInstance(NewsRSSActivity.this.getBaseContext()).vietnamDao();

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "RSS FEED - GetRSSFeedAsyncTask: onPreExecute");
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String... params) {
            try {
                // The matching URL row is passed on together with the arguments 0 and 20. The
                // returned list is raw-typed and goes straight to bulkInsert.
                List TopNewsList = NewsRepository.getInstance(NewsRSSActivity.this.getBaseContext()).runROME(NewsRSSActivity.this.getBaseContext(), params, 0, 20);
                Log.i(TAG, "RSS FEED - getNewsFeed - bulkInsert - list.size: " + TopNewsList.size());
                vietnamDao.bulkInsert(TopNewsList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            Log.i(TAG, "RSS FEED - GetRSSFeedAsyncTask: onPostExecute");
            super.onPostExecute(aVoid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The trim runs on the disk-IO executor and calls onlyKeep_N_LastestRows(5000) after the
        // activity has been torn down.
        AppExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                NewsDatabase.getInstance(getBaseContext()).vietnamDao().onlyKeep_N_LastestRows(5000);
            }
        });
    }
}
