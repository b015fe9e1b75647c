/*
 * Supplies a fragment whose whole content is the fragment_home layout, with no state or logic of
 * its own.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;

public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {//Inflate the layout for this fragment
        // Passing false leaves the view unattached because the fragment framework adds the
        // returned view to container itself; container here only supplies layout parameters.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
