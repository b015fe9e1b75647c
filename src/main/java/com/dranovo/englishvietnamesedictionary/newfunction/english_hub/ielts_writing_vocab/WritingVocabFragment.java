/*
 * Lists IELTS writing vocabulary in a vertical RecyclerView. onCreateView attaches an empty
 * WritingVocabAdapter first. It then reads the entries from a bundled JSON asset and hands them
 * over with setItems. While reading, each entry's main topic is reduced to a plain task label.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.ielts_writing_vocab;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class WritingVocabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_writing_vocab, container, false);

        RecyclerView recyclerView = root.findViewById(R.id.rv_writing_vocab);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        WritingVocabAdapter adapter = new WritingVocabAdapter();
        recyclerView.setAdapter(adapter);

        List<WritingVocabModel> list = readWritingVocabFromJson();
        // Logs how many entries were read from the asset.
        Log.d("DDICT_DEBUG", "size: " + list.size());

        adapter.setItems(list);

        return root;
    }

    public List<WritingVocabModel> readWritingVocabFromJson() {
        // The TypeToken subclass keeps the element type so Gson creates WritingVocabModel objects.
        Type listType = new TypeToken<List<WritingVocabModel>>(){}.getType();
        Gson gson = new Gson();
        List<WritingVocabModel> model = null;
        InputStream inputStream;
        try {

            inputStream = getActivity().getAssets().open("english_hub/ielts_writing_task1_and_2.json");

            JsonReader reader = new JsonReader(new InputStreamReader(inputStream));
            model = gson.fromJson(reader, listType);
            reader.close();

        } catch (IOException e) {
            // On a read failure the error is shown and logged, and model stays null.
            Toast.makeText(getContext(), e.getMessage(),Toast.LENGTH_LONG).show();

            Log.d("TAG", e.getMessage());
            e.printStackTrace();
        }

        // Any topic containing "Task 1" becomes exactly "Task 1", so "Task 1 - Bar chart" turns
        // into "Task 1". That test comes first, so a topic mentioning both tasks ends up as "Task
        // 1". Topics containing neither label are left unchanged.
        for(WritingVocabModel writing : model) {
            if(writing.mainTopic.contains("Task 1")) {
                writing.mainTopic = "Task 1";
            } else if(writing.mainTopic.contains("Task 2")) {
                writing.mainTopic = "Task 2";
            }
        }

        return model;
    }
}
