/*
 * Shows a list of other apps and opens an app's store page when its row is tapped. onCreateView
 * inflates the layout, then initUI finds the RecyclerView and initData fills it from
 * MyAppModel.getAppModelList through MyAppAdapter. The tap listener reads from the same list the
 * adapter was given, so a row's position picks its own entry.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.more_app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

import java.util.List;

public class MoreAppFragment extends Fragment {
   View root;
   RecyclerView recyclerView;

    public MoreAppFragment(){

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_more_app,container, false);
        // initUI has to run first: initData calls methods on recyclerView, which stays null until
        // initUI assigns it.
        initUI();
        initData();
        return root;
    }

    public void initUI() {
        recyclerView = root.findViewById(R.id.recycler_more_app);
    }

    public void initData() {
        List<MyAppModel> datas = MyAppModel.getAppModelList();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyAppAdapter myAppAdapter = new MyAppAdapter(getContext(), datas);
        myAppAdapter.setClickListener(new MyAppAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String packageId = datas.get(position).packageId;
                try {
                    // Tries the Play Store app's market scheme first; if no activity can handle
                    // it, the same package id is opened as a web link instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
                }
            }
        });
        recyclerView.setAdapter(myAppAdapter);
    }
}
