/*
 * Plain holder for one hub entry: sku, drawable resource id, name, description, HTML detail and
 * purchase flag. The constructor's parameter order differs from the field order.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub;

public class EnglishHubModel {
    public String sku;
    public int imageDrawable;
    public String name;
    public String des;
    public boolean isPurchased;
    public String detail;

    public EnglishHubModel(String sku, boolean isPurchased, String name, int drawable, String des, String detail) {
        this.sku = sku;
        this.imageDrawable = drawable;
        this.name = name;
        this.des = des;
        this.isPurchased = isPurchased;
        this.detail = detail;
    }
}
