/*
 * Shows one list of bilingual articles loaded from a JSON asset and opens the tapped article in
 * ArticleActivity2, sometimes after an interstitial ad. createInstance stores the type string in
 * the arguments, and onCreate reads it back. onCreateView then calls initData, which picks the
 * asset by type, parses it with Gson and sets up a BilingNewsAdapter whose taps come back to
 * onItemClick. A tap either stops at a pro-upgrade dialog or records seletedPosition, and
 * showAdmob opens that article at once or when the shared interstitial closes.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.dranovo.englishvietnamesedictionary.utility.dialog.DialogUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;

public class BilingualNewsFragment extends Fragment implements BilingNewsAdapter.ItemClickListener {

    View root;
    RecyclerView recyclerView;
    BilingNewsAdapter adapter;
    private InterstitialAd mInterstitialAd;
    /**
     * Index of the last tap that passed the pro check. onItemClick writes it, and the ad-close
     * callbacks read it later to fetch the article.
     */
    public int seletedPosition = 0;
    InAppPurchasePref inAppPref;
    /**
     * Holds "NEWS", "STORY" or another value, which loadBilingNewsData treats as essays.
     */
    String type = "";
    private static BilingualNewsFragment bilingualNewsFragment;


    public BilingualNewsFragment() {
        // Required empty public constructor
    }

    /**
     * Puts type both in the field and under key "type" in the arguments, which onCreate reads
     * back. The newest instance is also kept in the static field.
     */
    public static BilingualNewsFragment createInstance(String type) {
        bilingualNewsFragment = new BilingualNewsFragment();
        bilingualNewsFragment.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        bilingualNewsFragment.setArguments(args);
        return bilingualNewsFragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs the arguments from createInstance. Without them getArguments() is null and
        // this line throws, and a bundle with no "type" leaves type null, so the equals calls
        // later throw.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_bilingual_news, container, false);
        initUI();
        initData();

        inAppPref = new InAppPurchasePref(getContext());

        return root;
    }


    public void initUI() {
        recyclerView = root.findViewById(R.id.rv_biling_news);

    }

    public void initData() {
        List<BilingNewsModel> bilingNewsModels = loadBilingNewsData();
        recyclerView = root.findViewById(R.id.rv_biling_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BilingNewsAdapter(getContext(), bilingNewsModels);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Every branch builds the same List<BilingNewsModel> type token, and only the asset path
     * changes. Example: the hub's "ESSAY" matches neither "NEWS" nor "STORY", so biling_essay.json
     * is read. Each English title is printed to standard output.
     */
    public List<BilingNewsModel> loadBilingNewsData() {
        Type listType;
        String filename;
        if (type.equals("NEWS")) {
            listType = new TypeToken<List<BilingNewsModel>>() {
            }.getType();
            filename = "english_hub/biling/biling_news.json";;
        } else if (type.equals("STORY")) {
            listType = new TypeToken<List<BilingNewsModel>>() {
            }.getType();
            filename = "english_hub/biling/biling_story.json";
        } else {
            listType = new TypeToken<List<BilingNewsModel>>() {
            }.getType();
            filename = "english_hub/biling/biling_essay.json";
        }
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        List<BilingNewsModel> news = gson.fromJson(loadJSONFromAsset(filename), listType);
        for (BilingNewsModel p : news) {
            System.out.println(p.title_en);
        }
        return news;
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. On
     * IOException it prints the stack trace and returns null.
     */
    public String loadJSONFromAsset(String filename) {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Example: for a user without pro, the fourth story (position 3) shows the dialog and returns,
     * leaving seletedPosition unchanged and showing no ad. NEWS items never hit this gate.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Story and essay items after the first three need the pro upgrade
        if (!type.equals("NEWS") && !inAppPref.getProPurchased() && position > 2) {
            DialogUtil.showProUpgradeDialog(getContext());
            return;
        }
        // This is set before showAdmob because the ad path reads the position only when the ad
        // closes.
        seletedPosition = position;
        showAdmob();
    }

    /**
     * Builds a separate InterstitialAd whose close handler opens the article for seletedPosition
     * and then requests the next ad.
     */
    private void initAdmob() {
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial01));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                BilingNewsModel bilingNewsModel = adapter.getItem(seletedPosition);
                Intent intent = new Intent(getContext(), ArticleActivity2.class);
                intent.putExtra(ArticleActivity2.KEY_TITLE_EN, bilingNewsModel.title_en);
                intent.putExtra(ArticleActivity2.KEY_TITLE_VI, bilingNewsModel.title_vi);
                intent.putExtra(ArticleActivity2.KEY_CONTENT_EN, bilingNewsModel.content_en);
                intent.putExtra(ArticleActivity2.KEY_CONTENT_VI, bilingNewsModel.content_vi);
                getContext().startActivity(intent);
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * MainActivity.IS_SHOW_AD chooses the path. When it is true, the shared InterstitialUtils
     * instance shows an ad and the article opens from its close callback. When it is false, the
     * article opens at once.
     */
    private void showAdmob() {
        if (MainActivity.IS_SHOW_AD) {
            InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    // Ad closed
                    BilingNewsModel bilingNewsModel = adapter.getItem(seletedPosition);
                    Intent intent = new Intent(getContext(), ArticleActivity2.class);
                    intent.putExtra(ArticleActivity2.KEY_TITLE_EN, bilingNewsModel.title_en);
                    intent.putExtra(ArticleActivity2.KEY_TITLE_VI, bilingNewsModel.title_vi);
                    intent.putExtra(ArticleActivity2.KEY_CONTENT_EN, bilingNewsModel.content_en);
                    intent.putExtra(ArticleActivity2.KEY_CONTENT_VI, bilingNewsModel.content_vi);
                    getContext().startActivity(intent);
                }
            });
        } else {
            Log.e("TAG", "The interstitial wasn't loaded yet.");

            // This builds the same intent as the ad-close path: both titles and both contents of
            // the selected item go to ArticleActivity2 under its four keys.
            BilingNewsModel bilingNewsModel = adapter.getItem(seletedPosition);
            Intent intent = new Intent(getContext(), ArticleActivity2.class);
            intent.putExtra(ArticleActivity2.KEY_TITLE_EN, bilingNewsModel.title_en);
            intent.putExtra(ArticleActivity2.KEY_TITLE_VI, bilingNewsModel.title_vi);
            intent.putExtra(ArticleActivity2.KEY_CONTENT_EN, bilingNewsModel.content_en);
            intent.putExtra(ArticleActivity2.KEY_CONTENT_VI, bilingNewsModel.content_vi);
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
