/*
 * Reads a JSON grammar tree from assets and shows it with the recyclertreeview library. Each topic
 * becomes a Dir node whose children are Dir_2 lesson nodes holding a name and a content string.
 * Two binders render the two node kinds. When the adapter reports a node, its content is cast to
 * Dir_2, and WebViewActivity opens with the lesson content in the KEY_CONTENT extra.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.grammar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.bean.Dir;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.bean.Dir_2;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.viewbinder.DirectoryNodeBinder;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.viewbinder.DirectoryNodeBinder_2;
import com.dranovo.englishvietnamesedictionary.utility.FileHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;

// Learn grammar: a tree of topics that open to their lessons; a lesson shows in WebViewActivity.
public class GrammarFragment extends Fragment {
    public static final String GRAMMAR_TREE_FILENAME = "english_hub/en_grammar/grammar_tree.json";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be a RecyclerView, since it is cast and then returned as
        // the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_grammar, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TreeViewAdapter adapter = new TreeViewAdapter(readTopics(),
                Arrays.asList(new DirectoryNodeBinder(), new DirectoryNodeBinder_2()));
        adapter.setOnTreeNodeListener(node -> {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The lesson text itself travels in the extra, not a file name, so WebViewActivity
            // receives the content directly.
            intent.putExtra("KEY_CONTENT", ((Dir_2) node.getContent()).content);
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    // Topics with their lessons: [{"name": …, "lessons": [{"name": …, "content": …}]}]
    private List<TreeNode> readTopics() {
        List<TreeNode> nodes = new ArrayList<>();
        try {
            // The whole asset is read and parsed on every onCreateView; the path is relative to
            // the assets folder.
            JSONArray topics = new JSONArray(FileHelper.loadTxtFromAsset(getContext(), GRAMMAR_TREE_FILENAME));
            for (int i = 0; i < topics.length(); i++) {
                // getJSONObject, getString and getJSONArray throw JSONException on a missing key
                // or wrong type, ending the whole parse.
                JSONObject topic = topics.getJSONObject(i);
                TreeNode<Dir> topicNode = new TreeNode<>(new Dir(topic.getString("name")));
                JSONArray lessons = topic.getJSONArray("lessons");
                for (int j = 0; j < lessons.length(); j++) {
                    JSONObject lesson = lessons.getJSONObject(j);
                    topicNode.addChild(new TreeNode<>(new Dir_2(lesson.getString("name"), lesson.getString("content"))));
                }
                // A topic is added only after all its lessons are parsed, so a topic with a broken
                // lesson is left out entirely.
                nodes.add(topicNode);
            }
        } catch (JSONException e) {
            // On a parse error, the topics finished before it are kept and the rest are lost, so
            // the tree may be partial or empty.
            e.printStackTrace();
        }
        return nodes;
    }
}
