/*
 * Holds one bilingual article as its type label plus English and Vietnamese titles and bodies; the
 * adapter fills a null type with "News".
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

// Model
public class BilingNewsModel {
    String type;
    String title_en;
    String content_en;
    String title_vi;
    String content_vi;

    public BilingNewsModel(String type, String title_en, String content_en, String title_vi, String content_vi) {
        this.type = type;
        this.title_en = title_en;
        this.content_en = content_en;
        this.title_vi = title_vi;
        this.content_vi = content_vi;
    }
}
