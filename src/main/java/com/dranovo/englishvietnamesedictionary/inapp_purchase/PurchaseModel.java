/*
 * Holds one purchasable item's product id, display text, price and image resource, plus a purchase
 * status that starts as not purchased.
 */
package com.dranovo.englishvietnamesedictionary.inapp_purchase;

public class PurchaseModel {

    public String sku;
    public String name;
    public String des;
    public String price;
    public int imageDrawable;
    public EPurchaseStatus ePurchaseStatus = EPurchaseStatus.NOT_PURCHASED;

    /**
     * The image resource is the third argument, before description and price, unlike the field
     * order.
     */
    public PurchaseModel(String sku, String name, int imageDrawable, String des, String price) {
        this.sku = sku;
        this.imageDrawable = imageDrawable;
        this.name = name;
        this.des = des;
        this.price = price;
    }
}
