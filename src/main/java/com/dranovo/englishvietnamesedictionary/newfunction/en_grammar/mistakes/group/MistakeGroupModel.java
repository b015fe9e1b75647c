package com.dranovo.englishvietnamesedictionary.newfunction.en_grammar.mistakes.group;

public class MistakeGroupModel {

    public MistakeGroupModel(int groupSize, String groupName) {
        this.groupSize = groupSize;
        this.groupName = groupName;
    }

    public int groupSize; //size trong 1 group
    public String groupName;
}
