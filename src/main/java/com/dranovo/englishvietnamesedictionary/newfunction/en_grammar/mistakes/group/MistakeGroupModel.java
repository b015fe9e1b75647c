/*
 * Serializable pair of a group name and its item count, built by the activity and passed in
 * fragment arguments.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.group;

import java.io.Serializable;

public class MistakeGroupModel implements Serializable {

    public MistakeGroupModel(int groupSize, String groupName) {
        this.groupSize = groupSize;
        this.groupName = groupName;
    }

    public int groupSize; //size trong 1 group
    public String groupName;
}
