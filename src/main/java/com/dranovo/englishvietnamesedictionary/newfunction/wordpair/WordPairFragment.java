/*
 * Shows a vertical list of word pairs from the Room database, filtered by STATUS, and opens
 * LookUpActivity for a word the user touches. STATUS and wordPairActivity must be assigned before
 * the view is created and resumed, because initUI, scrollTo and onResume read them. The public
 * onTouchListener finds the word under the finger and stores it in currentWord. showAdmob then
 * starts the lookup with that word, either straight away or after a shared interstitial closes,
 * depending on MainActivity.IS_SHOW_AD.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPair;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPairDatabase;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class WordPairFragment extends Fragment {
    /**
     * Must be set by the owner before onResume, which calls setBadge on it, and before scrollTo,
     * which reads its position.
     */
    WordPairActivity wordPairActivity;

    public ArrayList<WordPair> wordPairs;
    RecyclerView recyclerView;
    public WordPairRVAdapter adapter;
    /**
     * STATUS is the filter value passed to the DAO query, and scrollTo compares it with "NEED TO
     * LEARN" to decide whether to restore the scroll position.
     */
    public String tabTitle, STATUS;
    /**
     * currentWord is read only when a lookup starts, so a touch that lands after an ad is shown
     * but before it closes changes the word that is looked up.
     */
    String TAG = WordPairFragment.class.getSimpleName(), currentWord = "";

    View fragmentView;

    private InterstitialAd mInterstitialAd;

    int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentView = inflater.inflate(R.layout.fragment_word_pair, container, false);
        initUI();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        wordPairActivity.setBadge();
    }

    public void initUI() {
        recyclerView = fragmentView.findViewById(R.id.rv_word_pair);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 80 off-screen item views bound, so they are not rebound while scrolling.
        recyclerView.setItemViewCacheSize(80);
        // The cast only succeeds if the DAO returns an ArrayList, and the query runs on the
        // calling thread.
        wordPairs = (ArrayList<WordPair>) WordPairDatabase.getInstance(getContext())
                .wordPairDao().getUnknownWordPairList(STATUS);

        adapter = new WordPairRVAdapter(wordPairs, getContext(), WordPairFragment.this);
        count = adapter.getItemCount();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Runs last, because the position can only be applied once the adapter and layout manager
        // are set.
        scrollTo();
    }

    public void scrollTo() {
        try {
            // Any exception, such as a null STATUS or a null wordPairActivity, is swallowed, so
            // bad state just skips the scroll.
            if (STATUS.equals("NEED TO LEARN"))
                recyclerView.scrollToPosition(wordPairActivity.position);
        } catch (Exception e) {

        }
    }

    /**
     * Casts the touched view to TextView, so it must only be attached to text views; returning
     * false lets the view still handle the touch itself.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            TextView textView = (TextView) v;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Maps the touch coordinates to a character index, and MyUtility then extracts the
                // word around that index.
                int position = textView.getOffsetForPosition(event.getX(), event.getY());
                String text = textView.getText().toString();
                String selectedWord = MyUtility.findWordForRightHanded(text, position);
                Log.d(TAG, "selectedWord: " + selectedWord);
                currentWord = selectedWord;

                // An empty result means no word was under the touch, so no lookup starts.
                if (!selectedWord.equals("")) {
                    // Look up the touched word
                    showAdmob();
                }
            }

            return false;
        }
    };

    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial02));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(getContext(), LookUpActivity.class);
                intent.putExtra("KEY_WORD", currentWord);
                startActivity(intent);
                // Reloads after each close so that another ad is ready for the next lookup.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void showAdmob() {
        // When ads are enabled, the lookup waits until the shared interstitial is closed;
        // otherwise LookUpActivity opens at once.
        if (MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getContext(), LookUpActivity.class);
                    intent.putExtra("KEY_WORD", currentWord);
                    startActivity(intent);

                }
            });
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            Intent intent = new Intent(getContext(), LookUpActivity.class);
            intent.putExtra("KEY_WORD", currentWord);
            startActivity(intent);
        }
    }
}
