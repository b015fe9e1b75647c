/*
 * Fragment showing a RecyclerView of stored articles. The list is driven by a LiveData query,
 * either the saved articles or those of one category and region. The choice depends on whether
 * category is null after onCreate restores it from the arguments. Every database change re-emits
 * the list, and the adapter rebinds all rows. A row tap opens the article URL in an outside
 * viewer. The options icon opens OptionsBottomSheet, whose database write in turn refreshes this
 * list.
 */
package com.dranovo.news.southafrica.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.data.NewsRepository;
import com.dranovo.news.southafrica.databinding.NewsItemBinding;
import com.dranovo.news.southafrica.models.Article;
import com.dranovo.news.southafrica.models.Source;
import com.dranovo.news.southafrica.network.NewsApi;
import com.dranovo.news.southafrica.ui.headlines.vietnam.HeadlinesFragmentBase;

import java.util.ArrayList;
import java.util.List;

// A list of stored articles: those of a category and region, or, with no category, the saved ones.
// A tap opens the article; the options button saves or unsaves it.
public class NewsFragmentBase extends Fragment {
    /**
     * Package-private so subclasses' factories can set them directly. onCreate then overwrites
     * both from the arguments Bundle.
     */
    NewsApi.Category category;
    String region;
    private final NewsAdapter adapter = new NewsAdapter();

    /**
     * Stores category and region in the arguments so they survive re-creation. The fields are set
     * too, for use before onCreate runs.
     */
    public static NewsFragmentBase newInstance(NewsApi.Category category, Source source, String region, HeadlinesFragmentBase host) {
        NewsFragmentBase fragment = new NewsFragmentBase();
        fragment.category = category;
        fragment.region = region;
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putString("region", region);
        fragment.setArguments(args);
        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null category here selects the saved-articles list in onCreateView.
        category = (NewsApi.Category) getArguments().getSerializable("category");
        region = getArguments().getString("region");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Category title and region must match the category and region values stored with each
        // article, which runROME takes from the feed row.
        LiveData<List<Article>> articles = category == null ? NewsRepository.getInstance(getContext()).getSaved()
                : NewsDatabase.getInstance(getContext()).vietnamDao().getArticles(category.title, region);
        // Observing with the view lifecycle removes the observer when the view is destroyed, so a
        // fragment whose view is rebuilt does not pile up observers.
        articles.observe(getViewLifecycleOwner(), adapter::setArticles);
        return recyclerView;
    }

    private class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
        private List<Article> articles = new ArrayList<>();

        /**
         * Replaces the whole list, so every emission redraws all rows; there is no per-item
         * diffing.
         */
        void setArticles(List<Article> articles) {
            this.articles = articles;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(NewsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Article article = articles.get(position);
            // executePendingBindings applies the binding now instead of on the next frame. Without
            // it, a recycled row could briefly show the article it held before.
            holder.binding.setNews(article);
            holder.binding.executePendingBindings();
            // Listeners are set again on every bind because holders are reused, and each lambda
            // captures the article of this position.
            holder.binding.getRoot().setOnClickListener(v ->
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getUrl()))));
            // The sheet receives the tapped article and writes the toggled saved flag through the
            // DAO.
            holder.binding.ivOptions.setOnClickListener(v ->
                    OptionsBottomSheet.newInstance(article).show(requireFragmentManager(), "options"));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final NewsItemBinding binding;

            ViewHolder(NewsItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
