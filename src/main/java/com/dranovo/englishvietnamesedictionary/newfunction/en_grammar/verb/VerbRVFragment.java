/*
 * Lists irregular verbs in a vertical RecyclerView and opens LookUpActivity for the tapped verb's
 * present form. onCreateView inflates the layout, then calls initUI before initData, because
 * initData needs the RecyclerView that initUI finds. The verb list comes from FileHelper once and
 * is captured by the click listener. When MainActivity.IS_SHOW_AD is set, the lookup starts from
 * the interstitial ad's close callback.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb;

import android.content.Intent;
import android.os.Bundle;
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
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;

import java.util.List;

public class VerbRVFragment extends Fragment {
    RecyclerView recyclerView;
    View root;

    public VerbRVFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_verb_rv, container, false);
        // Must run first; otherwise recyclerView is still null inside initData.
        initUI();
        // call adapter
        initData();
        return root;
    }

    public void initUI() {
        // Find id for UI
        recyclerView = root.findViewById(R.id.recycler_irregular_verb);

    }

    public void initData() {
        // Uses the inflated root's context, which is already available here because initData is
        // called from onCreateView.
        final List<IrregularVerbModel> datas = FileHelper.loadIrregularVerbsFromJson(root.getContext());

        // set up the RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        VerbAdapter adapter = new VerbAdapter(getContext(), datas);
        adapter.setClickListener(new VerbAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // open lookup activity

                // Show ad
                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            Intent adIntent = new Intent(getContext(), LookUpActivity.class);
                            // The present form already has its spaces stripped by
                            // IrregularVerbModel and is sent under the KEY_WORD extra.
                            adIntent.putExtra("KEY_WORD", datas.get(position).present);
                            startActivity(adIntent);
                        }
                    });
                } else {
                    Intent intent = new Intent(getContext(), LookUpActivity.class);
                    intent.putExtra("KEY_WORD", datas.get(position).present);
                    startActivity(intent);
                }

            }
        });
        recyclerView.setAdapter(adapter);

    }
}
