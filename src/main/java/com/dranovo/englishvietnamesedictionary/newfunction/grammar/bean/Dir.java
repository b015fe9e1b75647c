/*
 * Value held by a tree node for a topic row: the shown name, plus the layout id the tree library
 * inflates for that row.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.grammar.bean;

import com.dranovo.englishvietnamesedictionary.R;

import tellh.com.recyclertreeview_lib.LayoutItemType;

// A grammar topic in the learn-grammar tree
public class Dir implements LayoutItemType {
    public String dirName;

    public Dir(String dirName) {
        this.dirName = dirName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }
}
