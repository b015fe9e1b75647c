/*
 * Holds one grammar tip: its name and its content text, stored exactly as given.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.tips;

public class GrammarTipModel {
    public String name;
    public String content;

    public GrammarTipModel(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
