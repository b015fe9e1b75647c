/*
 * Bottom sheet with one button that flips an article's saved flag and writes it to the database by
 * id. The article arrives through the arguments, so it is still there after the system re-creates
 * the sheet. The host activity is told the result only if it implements
 * OptionsBottomSheetListener. Lists observing the DAO's LiveData then refresh on their own.
 */
package com.dranovo.news.southafrica.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranovo.news.southafrica.R;
import com.dranovo.news.southafrica.data.NewsDatabase;
import com.dranovo.news.southafrica.models.Article;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

// The options of an article: save it, or remove it from the saved articles; the host hears the outcome.
public class OptionsBottomSheet extends BottomSheetDialogFragment {
    private Article article;
    /**
     * Set in onAttach only when the host activity implements the interface. Otherwise it stays
     * null, and the toggle still saves but reports nothing.
     */
    private OptionsBottomSheetListener listener;

    public interface OptionsBottomSheetListener {
        void onSaveToggle(String toggleMode);
    }

    public static OptionsBottomSheet newInstance(Article article) {
        OptionsBottomSheet sheet = new OptionsBottomSheet();
        sheet.article = article;
        Bundle args = new Bundle();
        args.putSerializable("article", article);
        sheet.setArguments(args);
        return sheet;
    }

    // the system re-creates the sheet with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the article back from the arguments, since the field set by newInstance is empty
        // when the system rebuilds the sheet.
        article = (Article) getArguments().getSerializable("article");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context here is the host activity, so a fragment that implements the interface is
        // never picked up as the listener.
        if (context instanceof OptionsBottomSheetListener) listener = (OptionsBottomSheetListener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.options_bottom_sheet, container, false);
        ((TextView) view.findViewById(R.id.tv_options_title)).setText(article.getTitle());
        TextView btnSaveToggle = view.findViewById(R.id.btn_save_toggle);
        // The label reflects the current state: unsave for a saved article, save otherwise.
        btnSaveToggle.setText(article.saved ? R.string.unsave_article : R.string.save_article);
        btnSaveToggle.setOnClickListener(v -> {
            // Flips the flag before writing. The DAO update finds the row by id, so the article
            // must be one read from the database, not a fresh feed article whose id is still 0.
            article.saved = !article.saved;
            NewsDatabase.getInstance(requireContext()).vietnamDao().setSaved(article.id, article.saved);
            // The message describes the new state, for example "saved" right after an unsaved
            // article is toggled.
            if (listener != null) listener.onSaveToggle(getString(article.saved ? R.string.article_saved : R.string.article_unsaved));
            dismiss();
        });
        return view;
    }
}
