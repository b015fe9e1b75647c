/*
 * Shows common English sentence structures as a horizontally swiping, endlessly looping picker,
 * with detail text views below that follow whichever card is centred. onCreateView runs the setup
 * in a fixed order. It binds the text views, loads the structure list from a bundled JSON asset,
 * then wraps a StructureAdapter over that list in an infinite-scroll adapter. Finally it fills the
 * details with the first entry. Both the adapter and the item-changed callback index into the same
 * data list.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.english_structure;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class EnglishStructureFragment extends Fragment implements DiscreteScrollView.OnItemChangedListener, View.OnClickListener, StructureAdapter.ItemClickListener {
    public View root;
    private DiscreteScrollView itemPicker;
    private InfiniteScrollAdapter infiniteAdapter;
    private ImageView rateItemButton;
    private TextView tv_structure, tv_structure_meaning_vi ,tv_structure_meaning_en, tv_eg1, tv_eg1_meaning, tv_eg2, tv_eg2_meaning;

    List<StructureModel> data = null;

    public EnglishStructureFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // root is kept in a field because initUI and the picker lookup both find their views
        // through it, so inflation must happen first.
        root = inflater.inflate(R.layout.fragment_english_structure, container, false);

        // Must run before the onItemChanged call below, which writes into these text views.
        initUI();

        // The list is loaded before the adapter is built, since the adapter and
        // onCurrentItemChanged both read from this same list.
        data = readDataFromJson();

        itemPicker = (DiscreteScrollView) root.findViewById(R.id.item_picker);
        itemPicker.setOrientation(DSVOrientation.HORIZONTAL);
        itemPicker.addOnItemChangedListener(this);

        // Wrapping makes the picker loop without end, so adapter positions no longer match list
        // indexes and are mapped back in onCurrentItemChanged.
        infiniteAdapter = InfiniteScrollAdapter.wrap(new StructureAdapter(data));
        itemPicker.setAdapter(infiniteAdapter);
        itemPicker.setItemTransitionTimeMillis(200);
        // Off-centre cards shrink down to 80% of their size, so the centred card stands out.
        itemPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        itemPicker.setSlideOnFling(true);

        // Fills the details with the first structure straight away, so the views show content
        // before any swipe triggers the listener.
        onItemChanged(data.get(0));

        return root;
    }

    public void initUI() {
        tv_structure = root.findViewById(R.id.tv_structure);
        tv_structure_meaning_vi = root.findViewById(R.id.tv_vi_meaning);
        tv_structure_meaning_en = root.findViewById(R.id.tv_en_meaning);
        tv_eg1 = root.findViewById(R.id.tv_eg1);
        tv_eg1_meaning = root.findViewById(R.id.tv_eg1_meaning);
        tv_eg2 = root.findViewById(R.id.tv_eg2);
        tv_eg2_meaning = root.findViewById(R.id.tv_eg2_meaning);
    }

    public List<StructureModel> readDataFromJson() {
        // The anonymous TypeToken subclass keeps the generic List<StructureModel> type at runtime,
        // so Gson builds StructureModel elements instead of untyped maps.
        Type listType = new TypeToken<List<StructureModel>>(){}.getType();
        Gson gson = new Gson();
        List<StructureModel> model = null;
        InputStream inputStream;
        try {

            inputStream = getActivity().getAssets().open("english_hub/common_english_structures.json");

            JsonReader reader = new JsonReader(new InputStreamReader(inputStream));
            model = gson.fromJson(reader, listType);
            reader.close();

        } catch (IOException e) {
            // On a read failure the message is shown and logged, and the method returns null.
            Toast.makeText(getContext(), e.getMessage(),Toast.LENGTH_LONG).show();

            Log.d("TAG", e.getMessage());
            e.printStackTrace();
        }
        return model;
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder holder, int position) {
        // The picker's looping position is converted to an index inside the real list, for example
        // a value in 0..4 for a list of five structures.
        int positionInDataSet = infiniteAdapter.getRealPosition(position);
        onItemChanged(data.get(positionInDataSet));
    }

    /**
     * Copies the structure, its Vietnamese and English meanings, and two examples with their
     * Vietnamese meanings into the matching views.
     */
    private void onItemChanged(StructureModel item) {
        tv_structure.setText(item.struct);
        tv_structure_meaning_vi.setText(item.struct_meaning_vi);
        tv_structure_meaning_en.setText(item.struct_meaning_en);
        tv_eg1.setText(item.eg1);
        tv_eg1_meaning.setText(item.eg1_meaning_vi);
        tv_eg2.setText(item.eg2);
        tv_eg2_meaning.setText(item.eg2_meaning_vi);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(View view, MotionEvent e) {

    }
}
