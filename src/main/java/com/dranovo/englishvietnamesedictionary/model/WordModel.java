/*
 * Loads dictionary entries from a bundled app asset into objects that hold a word, its meaning and
 * a favourite flag. readWordFromTxt opens the asset by name. If the name contains ".zip" it
 * unpacks the archive in memory; otherwise it reads the text directly. In both cases each
 * tab-separated line with at least two fields becomes one entry, with its flag set to "no". The
 * static strings hold the column names and the table names for the dictionary tables.
 */
package com.dranovo.englishvietnamesedictionary.model;

import android.content.Context;
import android.provider.BaseColumns;
import android.util.Log;

import com.google.common.io.ByteStreams;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WordModel {

    private static final String TAG = WordModel.class.getSimpleName();
    /**
     * Using the platform constant keeps the key column named as Android's cursor adapters require.
     */
    public static final String ID = BaseColumns._ID; //_id
    public static final String WORD = "WORD";
    public static final String MEANING = "MEANING";
    public static final String FAVOURITE = "FAVOURITE";

    public final static String TABLENAME_DATA = "tb_en_vi";
    public final static String TABLENAME_DATA_2 = "tb_vi_en";
    public final static String TABLENAME_DATA_3 = "tb_idioms";
    public final static String TABLENAME_EN_EN_OXFORD = "tb_en_en_oxford";
    public final static String TABLENAME_EN_EN_CAMBRIDGE = "tb_en_en_cambridge";
    public final static String TABLENAME_EN_EN_OXFORD_COLLOCATIONS = "tb_en_en_oxford_collocations";
    public final static String TABLENAME_EN_THE_OXFORD_THESAURUS = "tb_en_the_oxford_thesaurus";
    public final static String TABLENAME_EN_SYNO_ANTO_CONCISE = "tb_en_syno_anto_concise";

    public String word = "";
    public String meaning = "";
    /**
     * Matches the "no" that readWordFromTxt stores for every entry it loads.
     */
    public String favourite = "no";

    public WordModel() {
    }

    public WordModel(String word, String meaning, String favourite) {
        this.word = word;
        this.meaning = meaning;
        this.favourite = favourite;
    }

    /**
     * The ".zip" test matches the substring anywhere in the asset path, not only as a suffix. An
     * IOException is printed and swallowed, so the caller gets the entries read before the
     * failure, possibly an empty list, rather than an exception.
     */
    public static List<WordModel> readWordFromTxt(Context context, String entryG) {
        Log.e(TAG, "read zip/txt entry: " + entryG);
        if (entryG.contains(".zip")){
            List<WordModel> results = new ArrayList<>();

            try {
                ZipInputStream zipInputStream = null;
                InputStreamReader inputStreamReader = null;

                try {
                    InputStream inputStream = context.getAssets().open(entryG);
                    zipInputStream = new ZipInputStream(inputStream);

                    ZipEntry entry = zipInputStream.getNextEntry();

                    // the reader ends up on the last file entry of the archive
                    while (entry != null){
                        if (!entry.isDirectory()){
                            // Copies the whole current entry into memory, because the zip stream
                            // moves on to later entries and is closed before the text is parsed.
                            byte[] bytes = ByteStreams.toByteArray(zipInputStream);

                            inputStreamReader = new InputStreamReader(new ByteArrayInputStream(bytes));
                        }

                        entry = zipInputStream.getNextEntry();
                    }
                    inputStream.close();
                    zipInputStream.close();

                    // Reading after the zip stream is closed works because this reader sits on the
                    // in-memory byte copy, not on the archive.
                    BufferedReader br = new BufferedReader(inputStreamReader);

                    String temp;
                    while ((temp = br.readLine()) != null) {
                        // For example, "apple\tquả táo" gives the word "apple" and the meaning
                        // "quả táo". Fields after the second are ignored. split drops trailing
                        // empty strings, so "apple\t" yields one part and the line is skipped.
                        String[] parts = temp.split("\t");
                        if (parts.length >= 2) {
                            WordModel wordModel = new WordModel(parts[0], parts[1], "no");
                            results.add(wordModel);
                        }
                    }
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return results;
            } finally {
            }
        }else{
            List<WordModel> results = new ArrayList<>();
            try {
                InputStream is = context.getAssets().open(entryG);
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                String temp;
                while ((temp = br.readLine()) != null) {
                    String[] parts = temp.split("\t");
                    if (parts.length >= 2) {
                        WordModel wordModel = new WordModel(parts[0], parts[1], "no");
                        results.add(wordModel);
                    }
                }
                is.close();
                br.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return results;
        }
    }
}
