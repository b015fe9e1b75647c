/*
 * Holds one vocabulary entry: its list type, the word, its pronunciation and its meaning, all set
 * by the constructor.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.vocab;

public class VocabModel {

    String type;
    public String word = "";
    String pronunc = "";
    String meaning = "";

    public VocabModel(String type, String word, String pronunc, String meaning) {
        this.type = type;
        this.word = word;
        this.pronunc = pronunc;
        this.meaning = meaning;

    }
}
