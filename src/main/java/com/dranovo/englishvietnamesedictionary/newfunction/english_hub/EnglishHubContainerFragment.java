/*
 * Shows a container layout and, whenever its view is created, nests a fresh EnglishHubFragment
 * inside it through the child fragment manager.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dranovo.englishvietnamesedictionary.R;

public class EnglishHubContainerFragment extends Fragment {
    View view;
    EnglishHubFragment hub1;

    public EnglishHubContainerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_english_hub_container, container, false);
        loadEnglishHubTopic();
        return view;
    }

    private void loadEnglishHubTopic() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hub1 = new EnglishHubFragment();
        // replace removes any fragment already in the frame, so recreating the view leaves only
        // one hub there. The tag "hub1" lets the child manager find it again.
        transaction.replace(R.id.frame_english_hub_basic, hub1, "hub1");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Unlike commit, this does not throw if state was already saved, but the change may then
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
