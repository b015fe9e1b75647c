/*
 * Holds one tip as four public strings (title, content, category and source), which the
 * constructor sets in that order.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.ielts_test.tips;

public class TipModel {
    public String tip_title;
    public String tip_content;
    public String tip_cate;
    public String tip_source;

    public TipModel(String tip_title, String tip_content, String tip_cate, String tip_source) {
        this.tip_title = tip_title;
        this.tip_content = tip_content;
        this.tip_cate = tip_cate;
        this.tip_source = tip_source;
    }
}
