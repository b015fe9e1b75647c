/*
 * Shows a news panel whose view is just the inflated layout, with no state, arguments or listeners
 * attached.
 */
package com.dranovo.englishvietnamesedictionary.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;

public class PanelNewsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, so the container only
        // supplies layout parameters.
        View fragmentView = inflater.inflate(R.layout.fragment_panel_news, container, false);

        return fragmentView;
    }
}
