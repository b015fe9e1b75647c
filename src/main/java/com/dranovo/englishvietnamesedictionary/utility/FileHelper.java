/*
 * Reads text assets bundled with the app and turns the grammar JSON files into typed model lists
 * through Gson. Every list loader goes through one private helper, which reads the file with
 * loadTxtFromAsset. A read failure therefore shows up as an empty list rather than an exception.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;

import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.grammar_test_item.QuestionModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.item.MistakeItemModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips.GrammarTipModel;
import com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.verb.IrregularVerbModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// Reads the grammar data shipped in the assets.
public class FileHelper {
    /**
     * Paths are relative to the root of the assets folder.
     */
    public static final String IRREGULAR_VERBS_FILENAME = "english_hub/en_grammar/irregular_verbs.json";
    public static final String COMMON_MISTAKES_FILENAME = "english_hub/en_grammar/common_mistakes.json";
    public static final String GRAMMAR_TIPS_FILENAME = "english_hub/en_grammar/grammar_tips.json";

    /**
     * Returns the whole asset as UTF-8 text, or null if it cannot be opened or read;
     * try-with-resources closes the stream in both cases.
     */
    public static String loadTxtFromAsset(Context context, String path) {
        try (InputStream is = context.getAssets().open(path)) {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing or unreadable asset yields a new empty list, so callers need no null check for
     * that case; otherwise Gson builds the list from the full text.
     */
    private static <T> List<T> loadList(Context context, String path, Type listType) {
        String json = loadTxtFromAsset(context, path);
        if (json == null) return new ArrayList<>();
        return new Gson().fromJson(json, listType);
    }

    public static List<QuestionModel> loadObjectListFromJson(Context context, String assetPath) {
        // The anonymous TypeToken subclass keeps the element type, which a plain List class
        // literal would lose to erasure.
        return loadList(context, assetPath, new TypeToken<List<QuestionModel>>() {
        }.getType());
    }

    public static List<MistakeItemModel> loadCommonMistakesFromJson(Context context) {
        return loadList(context, COMMON_MISTAKES_FILENAME, new TypeToken<List<MistakeItemModel>>() {
        }.getType());
    }

    public static List<GrammarTipModel> loadGrammarTipsFromJson(Context context) {
        return loadList(context, GRAMMAR_TIPS_FILENAME, new TypeToken<List<GrammarTipModel>>() {
        }.getType());
    }

    public static List<IrregularVerbModel> loadIrregularVerbsFromJson(Context context) {
        return loadList(context, IRREGULAR_VERBS_FILENAME, new TypeToken<List<IrregularVerbModel>>() {
        }.getType());
    }
}
