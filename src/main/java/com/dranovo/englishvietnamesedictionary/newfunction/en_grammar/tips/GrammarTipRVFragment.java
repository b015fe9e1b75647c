/*
 * Lists grammar tips in a vertical RecyclerView and opens the chosen tip's content in
 * WebViewActivity. onCreateView inflates the layout and then calls initUI before initData, because
 * initData uses the RecyclerView that initUI looks up. The tip list is loaded once through
 * FileHelper and captured by the click listener, so an adapter position indexes that same list.
 * When MainActivity.IS_SHOW_AD is set, the new screen is started from the interstitial ad's close
 * callback instead of at once.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.WebViewActivity;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;

import java.util.List;

public class GrammarTipRVFragment extends Fragment {


    // UI
    RecyclerView recyclerView;

    View root;


    public GrammarTipRVFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_grammar_tips, container, false);
        // Must run before initData; otherwise recyclerView is still null when the layout manager
        // and adapter are set.
        initUI();
        // call adapter
        initData();
        return root;
    }

    public void initUI() {
        // Find id for UI
        recyclerView = root.findViewById(R.id.recycler_grammar_tips);
    }

    public void initData() {
        // The listener below captures this final list, so clicks index the exact list the adapter
        // was built from.
        final List<GrammarTipModel> datas = FileHelper.loadGrammarTipsFromJson(getContext());

        // set up the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        GrammarTipAdapter adapter = new GrammarTipAdapter(getContext(), datas);
        adapter.setClickListener(new GrammarTipAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The content is read at click time, before any ad shows, and is final so the ad
                // callback can capture it.
                final String content = datas.get(position).content;


                // Show ad
                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent adIntent = new Intent(getActivity(), WebViewActivity.class);
                            adIntent.putExtra("KEY_CONTENT", content);
                            startActivity(adIntent);
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("KEY_CONTENT", content);
                    startActivity(intent);
                }


            }
        });
        // Attached last, after the click listener is set, so the adapter already carries the
        // listener when the rows are bound.
        recyclerView.setAdapter(adapter);

    }
}
