/*
 * Lists the rows of the sources table, with an Open button that opens each site's url.
 * onCreateView builds a RecyclerView with an inline adapter that reads the sources field. It then
 * observes the sources query for the view's lifetime. Each result replaces that field and redraws
 * every row, so the list always mirrors the table.
 */
package com.dranovo.news.southafrica.ui.sources;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.databinding.SourceItemBinding;
import com.dranovo.news.southafrica.models.Source;

import java.util.ArrayList;
import java.util.List;

// The news sites of the feed tables; Open shows a site.
public class SourceFragmentVietnam extends Fragment {
    /**
     * Starts empty so the adapter shows no rows before the first query result. Each result
     * replaces the list whole; it is never changed in place.
     */
    private List<Source> sources = new ArrayList<>();

    public static SourceFragmentVietnam newInstance() {
        return new SourceFragmentVietnam();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment_news layout's root must be a RecyclerView, or this cast throws.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads the sources field at call time, not a copy, so a replaced list is seen
        // on the next bind.
        RecyclerView.Adapter<SourceHolder> adapter = new RecyclerView.Adapter<SourceHolder>() {
            @NonNull
            @Override
            public SourceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new SourceHolder(SourceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull SourceHolder holder, int position) {
                Source source = sources.get(position);
                holder.binding.setSource(source);
                // Applies the new source at once, so a recycled row is not drawn with the values
                // of its previous item.
                holder.binding.executePendingBindings();
                // The listener is set again on every bind and captures this row's source. A
                // recycled holder therefore opens the site it now shows.
                holder.binding.btnOpen.setOnClickListener(v ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(source.url))));
            }

            @Override
            public int getItemCount() {
                return sources.size();
            }
        };
        recyclerView.setAdapter(adapter);
        // Scoping the observer to the view's lifecycle removes it when the view is destroyed. A
        // recreated view registers again and gets the current list at once.
        NewsDatabase.getInstance(getContext()).sourcesDao().getSources().observe(getViewLifecycleOwner(), list -> {
            sources = list;
            // The whole list is replaced without a diff, so every row is rebound.
            adapter.notifyDataSetChanged();
        });
        return recyclerView;
    }

    /**
     * A static nested class, so a holder keeps no reference to the fragment.
     */
    static class SourceHolder extends RecyclerView.ViewHolder {
        final SourceItemBinding binding;

        SourceHolder(SourceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
