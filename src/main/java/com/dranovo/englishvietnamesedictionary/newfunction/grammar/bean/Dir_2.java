package com.dranovo.englishvietnamesedictionary.newfunction.grammar.bean;

import com.dranovo.englishvietnamesedictionary.R;

import tellh.com.recyclertreeview_lib.LayoutItemType;

// A lesson of a grammar topic, with its HTML content
public class Dir_2 implements LayoutItemType {
    public String dirName;
    public String content;

    public Dir_2(String dirName, String content) {
        this.dirName = dirName;
        this.content = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir_2;
    }
}
