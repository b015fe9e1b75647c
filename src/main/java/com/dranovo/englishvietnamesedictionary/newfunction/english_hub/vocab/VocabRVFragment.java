/*
 * Lists one vocabulary set in a RecyclerView and opens LookUpActivity for a tapped word.
 * createInstance sets the type string. onCreateView then loads the matching asset text file,
 * parses each line into a VocabModel and gives the list to a VocabAdapter, with this fragment as
 * its click listener. A tap records the row in seletedPosition and goes through showAdmob, which
 * either waits for the shared interstitial to close or launches at once. The word is passed under
 * "KEY_WORD".
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.LookUpActivity;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VocabRVFragment extends Fragment implements VocabAdapter.ItemClickListener {

    /**
     * Holds the latest instance built by createInstance; each call replaces it.
     */
    private static VocabRVFragment vocabRecyclerFragment;
    InAppPurchasePref inAppPref;
    VocabAdapter adapter;
    View root;
    RecyclerView recyclerView;
    private InterstitialAd mInterstitialAd;
    /**
     * onItemClick saves the row index here, and it is read when the lookup launches, which may be
     * after an ad closes. A newer tap before then overwrites it.
     */
    public int seletedPosition = 0;
    public String type = "";

    /**
     * type is assigned directly on the new fragment and must be set before onCreateView, because
     * loadVocabData reads it there.
     */
    public static VocabRVFragment createInstance(String type) {
        vocabRecyclerFragment = new VocabRVFragment();
        vocabRecyclerFragment.type = type;
        return vocabRecyclerFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_bilingual_news, container, false);
        initUI();
        // initData reads and parses the asset file synchronously before the view is returned.
        initData();

        inAppPref = new InAppPurchasePref(getContext());
        return root;
    }

    public void initUI() {
        recyclerView = root.findViewById(R.id.rv_biling_news);
    }

    public void initData() {
        List<VocabModel> vocab3000 = loadVocabData();
        recyclerView = root.findViewById(R.id.rv_biling_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VocabAdapter(getContext(), vocab3000);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    public List<VocabModel> loadVocabData() {

        String path = "english_hub/vocab/3000words.txt";
        String vocabType = "3000";

        // Picks the asset file and the type stored in each model. Any value other than "3000",
        // "ielts" or "toefl", including the default, falls through to the TOEIC list.
        if (type.equals("3000")) {
            path = "english_hub/vocab/3000words.txt";
            vocabType = "3000";
        } else if (type.equals("ielts")) {
            path = "english_hub/vocab/ielts_vocab.txt";
            vocabType = "ielts";
        } else if (type.equals("toefl")) {
            path = "english_hub/vocab/toefl_vocab.txt";
            vocabType = "toefl";
        } else {
            path = "english_hub/vocab/toeic_vocab.txt";
            vocabType = "toeic";
        }

        String allVocab = loadTxtFromAsset(path);

        List<VocabModel> listvocab = new ArrayList<>();

        String[] vocabs = allVocab.split("\n");

        for (int i = 0; i < vocabs.length; ++i) {

            // Each line holds word, pronunciation and meaning separated by four spaces
            String[] oneVocab = vocabs[i].split("    ");

            // Lines with fewer than three fields, such as blank lines, are skipped, and fields
            // beyond the third are ignored. For example, "cat    /kæt/    con mèo" gives word
            // "cat", pronunciation "/kæt/" and meaning "con mèo".
            if (oneVocab.length >= 3) {
                listvocab.add(new VocabModel(vocabType
                        , oneVocab[0]
                        , oneVocab[1]
                        , oneVocab[2]));
            }
        }
        return listvocab;
    }


    public String loadTxtFromAsset(String fileName) {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(fileName);
            // The file is read with one read call into a buffer sized by available(), then decoded
            // as UTF-8. On an IOException the stack trace is printed and null is returned.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;

    }


    @Override
    public void onItemClick(View view, int position) {

        // The position is stored first because showAdmob reads seletedPosition, possibly only
        // later in the ad's close callback.
        seletedPosition = position;
        showAdmob();

    }


    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                VocabModel item = adapter.getItem(seletedPosition);
                Intent i = new Intent(getContext(), LookUpActivity.class);
                i.putExtra("KEY_WORD", item.word);
                getContext().startActivity(i);

                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    private void showAdmob() {


        // With ads on, the shared interstitial is shown and the lookup starts in its close
        // callback; otherwise the lookup starts right after logging.
        if (MainActivity.IS_SHOW_AD){

            InterstitialUtils.getSharedInstance()
                    .showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            VocabModel item = adapter.getItem(seletedPosition);
                            Intent i = new Intent(getContext(), LookUpActivity.class);
                            i.putExtra("KEY_WORD", item.word);
                            getContext().startActivity(i);
                        }
                    });

        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");

            VocabModel item = adapter.getItem(seletedPosition);
            Intent i = new Intent(getContext(), LookUpActivity.class);
            // LookUpActivity receives the tapped word under the "KEY_WORD" extra.
            i.putExtra("KEY_WORD", item.word);
            getContext().startActivity(i);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
