/*
 * Pairs one English paragraph with its Vietnamese counterpart.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

// Model
public class ParagraphModel {
    String para_en;
    String para_vi;

    public ParagraphModel(String para_en, String para_vi) {
        this.para_en = para_en;
        this.para_vi = para_vi;
    }
}
