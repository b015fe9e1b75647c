/*
 * Lists the mistakes of one group in a vertical RecyclerView, reusing the group screen's layout
 * and recycler id. Tapping a row builds an HTML page from the item, with its name as a heading
 * followed by its content, where label words are turned into styled paragraphs. It then opens
 * WebViewActivity with that page under KEY_CONTENT, after an interstitial closes when ads are on.
 * Data arrives through createInstance arguments and is restored in onCreate, as in the group
 * fragment.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.item;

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

import java.util.ArrayList;
import java.util.List;

public class MistakeItemRVFragment extends Fragment {

    View root;
    List<MistakeItemModel> datas;
    RecyclerView recyclerView;
    /**
     * A single static instance of this item fragment, despite the name, shared by every
     * createInstance call.
     */
    private static MistakeItemRVFragment mistakeGroupRVFragment;

    public MistakeItemRVFragment() {

    }

    /**
     * Returns the same object after the first call and overwrites its data and arguments. The list
     * is copied so the Bundle holds a Serializable ArrayList, and a null list throws.
     */
    public static MistakeItemRVFragment createInstance(List<MistakeItemModel> datas) {
        if (mistakeGroupRVFragment == null) {
            mistakeGroupRVFragment = new MistakeItemRVFragment();
        }
        mistakeGroupRVFragment.datas = datas;
        Bundle args = new Bundle();
        args.putSerializable("datas", new ArrayList<>(datas));
        mistakeGroupRVFragment.setArguments(args);
        return mistakeGroupRVFragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copy in the arguments is what a system-recreated fragment relies on.
        datas = (List<MistakeItemModel>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the group layout, so both lists look and are found the same way.
        root = inflater.inflate(R.layout.fragment_mistake_group, container, false);
        initUI();
        initData();
        return root;
    }

    public void initUI() {
        recyclerView = root.findViewById(R.id.recycler_mistake_group);
    }

    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MistakeItemAdapter adapter = new MistakeItemAdapter(getContext(), datas);
        adapter.setClickListener(new MistakeItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MistakeItemModel model = datas.get(position);
                // The name is placed into the HTML as it is, with no escaping.
                String s = "<h1>" + model.name + "</h1><br>";

                // Only the content body gets the highlighted labels, not the heading
                String body = model.content;
                // Each replace is literal and case-sensitive and changes every occurrence. This is
                // why "Incorrect:" is not matched by the "Correct:" step: its lowercase c differs.
                // The later steps do not match the markup added earlier either. For example,
                // "Incorrect: he go" becomes the red Incorrect paragraph followed by " he go".
                body = body.replace("Correct:", "<p><em><span style=\"color: #008000;\"><strong>Correct:</strong></span></em></p>");
                body = body.replace("Incorrect:", "<p><span style=\"color: #ff0000;\"><em><strong>Incorrect:</strong></em></span></p>");
                body = body.replace("Note:", "<p><span style=\"color: #3366ff;\"><em><strong>Note:</strong></em></span></p>");
                s += body;
                // This is an effectively final copy, so the anonymous ad listener can capture it.
                String finalS = s;

                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // The page is built before the ad, so it reflects the item as it was
                            // when tapped.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("KEY_CONTENT", finalS);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("KEY_CONTENT", finalS);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
