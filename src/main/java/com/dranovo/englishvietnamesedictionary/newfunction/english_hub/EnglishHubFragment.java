/*
 * Builds a vertical list of hub topics and opens a different screen when one is tapped.
 * onCreateView inflates the layout, finds the RecyclerView and calls initUI. initUI loads the
 * topics with EnglishHubUtility.readEnglishHub, wraps them in an EnglishHubAdapter and gives it a
 * click listener. The listener compares the tapped item's name with the EnglishHubUtility
 * constants and starts the matching activity. For the affix and roots topic it first reads a
 * bundled text asset and passes that text along as an extra.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.LearningSourceActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news.BilingHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.english_structure.EnglishStructureActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.ielts_writing_vocab.IELTSWritingVocabActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab.VocabHubActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.WebViewActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.IdiomActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.news_rss.NewsRSSActivity;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.WordPairActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class EnglishHubFragment extends Fragment {

    View view;
    RecyclerView recyclerView;
    EnglishHubAdapter.ItemClickListener itemClickListener;

    public EnglishHubFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_english_hub, container, false);
        // recyclerView must be assigned before initUI runs, because initUI uses it without a null
        // check.
        recyclerView = view.findViewById(R.id.recycler_english_hub);
        initUI();
        return view;
    }

    /**
     * This method is public and guarded on view, so a call made before onCreateView has inflated
     * the layout does nothing. Each call builds a new adapter and listener, replacing the previous
     * ones on the RecyclerView and in the field.
     */
    public void initUI() {
        if (view != null) {
            ArrayList<EnglishHubModel> datas = EnglishHubUtility.readEnglishHub(getContext());
            // The adapter is final so that the anonymous listener below can call adapter.getItem
            // with the clicked position.
            final EnglishHubAdapter adapter = new EnglishHubAdapter(getContext(), datas);
            recyclerView.setAdapter(adapter);

            //set default layout
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL,
                    false);
            // VERTICAL with reverseLayout false lists the topics from top to bottom, in the order
            // readEnglishHub returned them.
            recyclerView.setLayoutManager(layoutManager);

            // Each branch builds an explicit Intent from getActivity() to one activity class and
            // starts it from this fragment. Only the affix and roots branch adds an extra.
            itemClickListener = new EnglishHubAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    EnglishHubModel item = adapter.getItem(position);
                    // Names are compared by exact, case-sensitive equality, in this order, and the
                    // first match wins. A name that matches none of the constants passes through
                    // every branch, and the tap does nothing.
                    if (item.name.equals(EnglishHubUtility.GRAMMAR)) {
                        Intent intent = new Intent(getActivity(), GrammarActivity.class);
                        startActivity(intent);
                    }
                    else if (item.name.equals(EnglishHubUtility.ONLINE_SOURCE)) {
                        Intent intent = new Intent(getActivity(), LearningSourceActivity.class);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.AFFIX_ROOTS)) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        String content = "";
                        try {
                            // The asset path is english_hub/vocabulary_affixes_roots.txt. Only its
                            // first line is read, so any later lines never reach the WebView.
                            InputStream inputStream = getContext().getAssets()
                                    .open("english_hub"+ "/" + "vocabulary_affixes_roots.txt");
                            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
                            content = r.readLine();
                            r.close();
                        } catch (IOException e) {
                            // If opening or reading fails, the stack trace is printed and content
                            // keeps its initial value. The activity is still started below.
                            e.printStackTrace();
                        }
                        // WebViewActivity receives the text under the "KEY_CONTENT" extra, so the
                        // key string here and the one it reads must stay the same.
                        intent.putExtra("KEY_CONTENT", content);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.SENTENCE_STRUCTURE)) {
                        Intent intent = new Intent(getActivity(), EnglishStructureActivity.class);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.IELTS_WRITING_VOCAB)) {
                        Intent intent = new Intent(getActivity(), IELTSWritingVocabActivity.class);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.IDIOMS)) {
                        Intent intent = new Intent(getActivity(), IdiomActivity.class);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.WORD_PAIRS)) {
                        Intent intent = new Intent(getActivity(), WordPairActivity.class);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.NEWS_RSS)) {
                        Intent intent = new Intent(getActivity(), NewsRSSActivity.class);
                        startActivity(intent);
                    }
                    else if(item.name.equals(EnglishHubUtility.BILINGUAL_NEWS)) {
                        Intent intent = new Intent(getActivity(), BilingHubActivity.class);
                        startActivity(intent);
                    }
                    else  if(item.name.equals(EnglishHubUtility.VOCABULARY_LIST)) {
                        Intent intent = new Intent(getActivity(), VocabHubActivity.class);
                        startActivity(intent);
                    }
                }
            };

            // The listener reaches the adapter only here, after setAdapter, so nothing in this
            // method triggers it before this line runs.
            adapter.setClickListener(itemClickListener);
        }
    }
}
