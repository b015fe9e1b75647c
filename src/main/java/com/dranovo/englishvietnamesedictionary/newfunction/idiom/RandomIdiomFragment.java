/*
 * Shows one idiom drawn at random from the Room database when the view is created. getRandomIdiom
 * counts all idioms, picks an order number from 1 to that count, and fetches the idiom whose order
 * matches that number as a string. initUI fills in the order, the idiom and the English meaning,
 * and leaves them blank when no idiom is found. setOnClickListener stores a listener for callers.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.Idiom;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.IdiomDatabase;

import java.util.Random;

public class RandomIdiomFragment extends Fragment {

    View view;

    public TextView tv_idiom_order;
    TextView tv_idiom;
    TextView tv_en_meaning;
    View.OnClickListener onClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_random_idiom, container, false);

        initUI();

        return view;
    }


    private Idiom getRandomIdiom() {
        IdiomDatabase idiomDatabase = IdiomDatabase.getInstance(getContext());

        int lowest_order = 1;
        // Loads the full list only to count it; a count of zero returns before Random.nextInt,
        // which rejects a bound of 0.
        int largest_order = idiomDatabase.idiomDao().getIdiomList().size();
        if (largest_order == 0) return null; // no idiom to draw from

        Random random = new Random();
        // nextInt(n) returns 0 to n-1, so with 120 idioms this gives nextInt(120) + 1, a value
        // from 1 to 120; this requires order values to run from 1 to the count with no gaps.
        int random_order = random.nextInt(largest_order - lowest_order + 1) + lowest_order;

        Idiom idiom = idiomDatabase.idiomDao().getIdiom(String.valueOf(random_order));

        return idiom;
    }


    private void initUI(){
        tv_idiom_order = (TextView) view.findViewById(R.id.tv_idiom_order);
        tv_idiom = (TextView) view.findViewById(R.id.tv_idiom);
        tv_en_meaning = (TextView) view.findViewById(R.id.tv_en_meaning);

        Idiom idiom = getRandomIdiom();
        if (idiom == null) return;
        tv_idiom_order.setText(idiom.order);
        // The idiom and its meaning are parsed as HTML, while the order is set as plain text.
        tv_idiom.setText(Html.fromHtml(idiom.idiom));
        tv_en_meaning.setText(Html.fromHtml(idiom.en_meaning));


    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
