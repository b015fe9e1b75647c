package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;
import android.content.SharedPreferences;

// The purchase state of the app's products, kept in SharedPreferences: each SKU is bought or not, and starts unpaid.
public class InAppPurchasePref {
    public static final String SKU_PRO = "ddict_en_kr_pro";
    private static final String PURCHASE_PREF_NAME = "IN_APP_PURCHASE_PREF";
    private SharedPreferences sharedPreferences;

    public InAppPurchasePref(Context context) {
        sharedPreferences = context.getSharedPreferences(PURCHASE_PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean getProPurchased() {
        return getPurchasedStatus(SKU_PRO);
    }

    public boolean getPurchasedStatus(String sku) {
        return sharedPreferences.getBoolean(sku, false);
    }

    // Ads show unless the PRO version is bought
    public static boolean isShowAd(Context context) {
        return !new InAppPurchasePref(context).getProPurchased();
    }
}
