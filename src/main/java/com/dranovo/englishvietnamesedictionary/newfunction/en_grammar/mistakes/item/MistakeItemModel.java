/*
 * Serializable record of one grammar mistake: id, title, body text and group name. The activity
 * skips blank titles and groups items by group.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.item;

import java.io.Serializable;

public class MistakeItemModel implements Serializable {

    public MistakeItemModel(int id, String name, String content, String group) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.group = group;
    }

    public int id;
    public String name;
    public String content;
    public String group;
}
