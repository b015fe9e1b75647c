/*
 * Shows one status list of idioms as flash cards and opens the lookup screen for a word the user
 * touches. onCreateView inflates the layout and calls initUI, which loads the idioms matching
 * STATUS from the Room database and hands them to an IdiomRVAdapter. For the "NEED TO LEARN" tab,
 * initUI then scrolls to the activity's saved position. The adapter attaches onTouchListener to
 * the texts on a card's back; a touch stores the word under the finger in currentWord, and
 * showAdmob opens LookUpActivity with it, after an interstitial when ads are enabled.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom;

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
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.Idiom;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.IdiomDatabase;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.MyUtility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class IdiomFragment extends Fragment {
   String TAG = IdiomFragment.class.getSimpleName();

   /**
    * The same string filters the database query and decides whether the scroll position is
    * restored.
    */
   public String STATUS;
   public String tabTitle;
   View fragmentView;
   RecyclerView recyclerView;
   public ArrayList<Idiom> idioms;
   public IdiomRVAdapter adapter;
    int count;

   IdiomActivity idiomActivity;

   /**
    * Holds the word from the last touch; the ad-close callback reads it later, so it must still
    * hold that word when the interstitial closes.
    */
   String currentWord = "";
    /**
     * Shared with the adapter, it reacts only to ACTION_DOWN and returns false so the TextView
     * still receives the rest of the gesture.
     */
    public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            TextView widget = (TextView) view;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Turns the touch point into a character offset in the text, and the helper picks
                // the word around that offset; an empty result opens nothing.
                int off = widget.getOffsetForPosition(ev.getX(), ev.getY());
                String selectedWord = MyUtility.findWordForRightHanded(widget.getText().toString(), off) ;

                Log.d(TAG,"selectedWord: " + selectedWord);
                currentWord = selectedWord;
                if (!selectedWord.equals("")) {
                    showAdmob();
                }
            }
            return false;
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_word_pair, container, false);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_word_pair);
        initUI();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; idiomActivity must already be set, or this call throws
        // NullPointerException.
        idiomActivity.setBadge();

    }


    public void initUI(){
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rv_word_pair);
        recyclerView.setHasFixedSize(true);
        // Keeps up to 80 off-screen card views bound, so scrolling back within that range reuses
        // them without calling onBindViewHolder again.
        recyclerView.setItemViewCacheSize(80);

        // The cast requires the DAO to return an ArrayList; the adapter removes items from this
        // same list when a card changes status.
        idioms = (ArrayList<Idiom>) IdiomDatabase.getInstance(getContext()).idiomDao().getUnknownIdiomList(STATUS);
        adapter = new IdiomRVAdapter(idioms, getContext(), this);
        // count holds the list size at load time only; later removals by the adapter don't change
        // it.
        count = adapter.getItemCount();
        recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        scrollTo();
    }

    /**
     * Any exception here, such as a null STATUS or an unset idiomActivity, is swallowed and the
     * list stays at the top.
     */
    public void scrollTo() {
        try {
            if (STATUS.equals("NEED TO LEARN")) {
                recyclerView.scrollToPosition(idiomActivity.position);
            }
        } catch (Exception ex) {

        }
    }

    private InterstitialAd mInterstitialAd;
    /**
     * Builds an interstitial owned by this fragment; its close handler opens the lookup for
     * currentWord and then loads the next ad.
     */
    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial02));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent intent01 = new Intent(getContext(), LookUpActivity.class);
                intent01.putExtra("KEY_WORD", currentWord);
                startActivity(intent01);
                //reload admob
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Both branches end by starting LookUpActivity with currentWord under KEY_WORD; when ads are
     * enabled, the launch waits until the shared interstitial reports that it has closed.
     */
    private void showAdmob(){
        boolean IS_SHOW_AD = MainActivity.IS_SHOW_AD;
        if (IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent01 = new Intent(getContext(), LookUpActivity.class);
                    intent01.putExtra("KEY_WORD", currentWord);
                    startActivity(intent01);
                }
            });
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");
            Intent intent01 = new Intent(getContext(), LookUpActivity.class);
            intent01.putExtra("KEY_WORD", currentWord);
            startActivity(intent01);
        }

    }
}
