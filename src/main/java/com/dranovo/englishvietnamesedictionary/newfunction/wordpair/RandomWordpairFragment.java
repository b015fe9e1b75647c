/*
 * Shows one randomly chosen word pair from the word-pair database when the fragment's view is
 * created. initUI finds the three text views and then fills them from getRandomWordPair. If the
 * database has no pairs, the views keep whatever text the layout gives them.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPair;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPairDatabase;

import java.util.Random;

public class RandomWordpairFragment extends Fragment {
    View view;
    public TextView tv_order;
    TextView tv_word_1, tv_word_2;

    public RandomWordpairFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_random_wordpair, container, false);
        initUI();
        return view;
    }

    /**
     * Draws a number from 1 up to the number of stored pairs and fetches the pair with that number
     * as a string key; returns null when the list is empty.
     */
    private WordPair getRandomWordPair() {
        WordPairDatabase wpDb = WordPairDatabase.getInstance(getContext());
        int max = wpDb.wordPairDao().getWordPairList().size();
        if (max == 0) return null; // no pair to draw from

        int min = 1;
        Random rand = new Random();
        // nextInt(max - min + 1) gives 0..max-1, so adding min yields 1..max; with 5 pairs,
        // nextInt(5) returns 0..4 and randomNum is 1..5.
        int randomNum = rand.nextInt((max - min) + 1) + min;

        return wpDb.wordPairDao().getWordPair(String.valueOf(randomNum));
    }

    private void initUI() {
        tv_word_1 = view.findViewById(R.id.tv_word_1);
        tv_word_2 = view.findViewById(R.id.tv_word_2);
        tv_order = view.findViewById(R.id.tv_order);

        WordPair randomWordPair = getRandomWordPair();
        // Stops early when no pair was found, leaving the views as the layout set them.
        if (randomWordPair == null) return;
        tv_order.setText(randomWordPair.order);
        tv_word_1.setText(randomWordPair.word1);
        tv_word_2.setText(randomWordPair.word2);
    }
}
