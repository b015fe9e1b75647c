/*
 * Shows a vertical list of purchase items in a RecyclerView, using an adapter and a click listener
 * that the caller hands to getInstance rather than ones built here. onCreateView inflates the
 * layout and calls initUI, which attaches the adapter, a linear layout manager and the listener.
 * updateDataAdapter lets the owner redraw the rows after it changes the adapter's data.
 */
package com.dranovo.englishvietnamesedictionary.inapp_purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;

public class PurchaseFragment extends Fragment {
    RecyclerView recyclerView;
    View view;
    public PurchaseAdapter adapter;
    PurchaseAdapter.ItemClickListener itemClickListener;

    /**
     * Both arguments are stored straight on the new instance instead of in a Bundle, so they exist
     * only as long as this object does.
     */
    public static PurchaseFragment getInstance(PurchaseAdapter adapter, PurchaseAdapter.ItemClickListener itemClickListener) {
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.itemClickListener = itemClickListener;
        fragment.adapter = adapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_purchase, container, false);
        recyclerView = view.findViewById(R.id.recycler_purchase);
        initUI();
        return view;
    }

    /**
     * Only asks the shared adapter to rebind its rows; it loads no data itself, and the adapter
     * must already be set.
     */
    public void updateDataAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void initUI() {
        // a fragment the system re-created has no adapter: its screen puts a new fragment in its place
        if (view != null && adapter != null) {
            recyclerView.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The listener is set on the adapter, not on the fragment, so the listener set last on
            // a shared adapter is the one that takes effect.
            adapter.setClickListener(itemClickListener);

        }

    }

}
