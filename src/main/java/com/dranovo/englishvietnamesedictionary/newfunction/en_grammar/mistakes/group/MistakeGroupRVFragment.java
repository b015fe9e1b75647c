/*
 * Shows the mistake groups in a vertical RecyclerView. Tapping a row opens that group by name
 * through the hosting activity's ISwitchFragment. When ads are on, an interstitial is shown first
 * and the switch waits for its close callback. The list arrives through createInstance as a
 * serialized argument and is read back in onCreate. Because of this, a fragment the system
 * recreates gets the same data.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.group;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.ISwitchFragment;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;

import java.util.ArrayList;
import java.util.List;

public class MistakeGroupRVFragment extends Fragment {

    View root;
    List<MistakeGroupModel> datas;
    RecyclerView recyclerView;
    /**
     * One static instance is shared by every createInstance call.
     */
    private static MistakeGroupRVFragment mistakeGroupRVFragment;
    ISwitchFragment switchFragment;

    public MistakeGroupRVFragment() {

    }

    /**
     * After the first call this returns the same object, with its data and arguments overwritten.
     * The list is copied into an ArrayList so the Bundle holds a Serializable list. A null list
     * throws a NullPointerException.
     */
    public static MistakeGroupRVFragment createInstance(List<MistakeGroupModel> datas) {
        if (mistakeGroupRVFragment == null) {
            mistakeGroupRVFragment = new MistakeGroupRVFragment();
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
        // Replaces any data set directly with the copy from the arguments. A fragment built with
        // the plain constructor has no arguments, so this throws.
        datas = (List<MistakeGroupModel>) getArguments().getSerializable("datas");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mistake_group, container, false);
        initUI();
        initData();
        return root;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ISwitchFragment, otherwise this cast throws a
        // ClassCastException.
        switchFragment = (ISwitchFragment) activity;
    }

    public void initUI() {
        recyclerView = root.findViewById(R.id.recycler_mistake_group);
    }

    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MistakeGroupAdapter adapter = new MistakeGroupAdapter(getContext(), datas);
        adapter.setClickListener(new MistakeGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (MainActivity.IS_SHOW_AD) {
                    InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            // The position is captured when tapped, and the group name is read
                            // from datas only when the ad closes.
                            switchFragment.switchFragment(datas.get(position).groupName, true);
                        }
                    });
                } else {
                    switchFragment.switchFragment(datas.get(position).groupName, true);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
