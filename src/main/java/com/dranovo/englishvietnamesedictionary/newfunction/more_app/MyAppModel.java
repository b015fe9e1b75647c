/*
 * Describes an app to promote (its name, icon resource, description and package id) and builds the
 * list of apps that the more-app screen shows. getAppModelList makes fresh objects on each call
 * and picks entries by the running build's application id, so different builds get different
 * lists.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.more_app;

import com.dranovo.englishvietnamesedictionary.BuildConfig;
import com.dranovo.englishvietnamesedictionary.R;

import java.util.ArrayList;

public class MyAppModel {
    public String name;
    public int imageDrawable;
    public String des;
    public String packageId;

    public MyAppModel(String name, int drawable, String des, String packageId) {
        this.name = name;
        this.imageDrawable = drawable;
        this.des = des;
        this.packageId = packageId;
    }

    /**
     * Five candidates are built on every call, but only those added in the switch are returned.
     * With the Korean-dictionary id the list has two entries, model 5 then model 1.
     */
    public static ArrayList<MyAppModel> getAppModelList() {
        ArrayList<MyAppModel> data = new ArrayList<>();

        MyAppModel myAppModel1 = new MyAppModel("IELTS practice test",
                R.drawable.ic_library_books_black_24dp,
                "How to get IELTS band 7, 8",
                "com.practice.ielts.listening.test");

        MyAppModel myAppModel2 = new MyAppModel("Advanced English Dictionary",
                R.drawable.ic_library_books_black_24dp,
                "Dictionary for English Learners",
                "com.ddict.dictionary.translator.english");

        MyAppModel myAppModel3 = new MyAppModel("Học Tiếng Anh Song Ngữ",
                R.drawable.ic_library_books_black_24dp,
                "Luyện đọc Tiếng Anh",
                "com.dictionary.learningenglish.news.touchnews");

        MyAppModel myAppModel4 = new MyAppModel("Học Ngữ Pháp Tiếng Anh",
                R.drawable.ic_library_books_black_24dp,
                "Bài Test Ngữ Pháp có giải thích chi tiết",
                "com.english.grammar.nguphaptienganh");

        MyAppModel myAppModel5 = new MyAppModel("Grammar for IELTS, Grammar exercises",
                R.drawable.ic_library_books_black_24dp,
                "Grammar for IELTS Bands 6.0 and above",
                "com.english.grammar.exercises.test.practice");

        // the apps listed depend on which build of the dictionary is running
        switch (BuildConfig.APPLICATION_ID) {
            case "com.dranovo.englishkoreandictionary":
                // This changes the name and description only on this call's own object, so other
                // calls still start from the values passed to the constructor.
                myAppModel5.name = "Advanced English Grammar";
                myAppModel5.des = "Exercises, Common Grammar mistakes";
                data.add(myAppModel5);
                data.add(myAppModel1);
                break;

            // Any other application id yields an empty list, so the fragment's RecyclerView shows
            // no rows.
            default:
                break;
        }
        return data;
    }
}
