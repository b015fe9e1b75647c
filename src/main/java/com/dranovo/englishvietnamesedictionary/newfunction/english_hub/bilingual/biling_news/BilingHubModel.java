/*
 * Immutable-style holder for one hub entry, pairing a type, name and description text with a
 * drawable resource id for its image.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

// Model
public class BilingHubModel {
    String type;
    String name;
    String des;
    int imageDrawable;

    public BilingHubModel(String type, String name, String des, int imageDrawable) {
        this.type = type;
        this.name = name;
        this.des = des;
        this.imageDrawable = imageDrawable;
    }
}
