/*
 * Builds a fixed list of three products and marks each one bought if InAppPurchasePref reports its
 * SKU as purchased. The list is shown through a PurchaseFragment that hosts a PurchaseAdapter. The
 * statuses are set before the adapter is created, so the first bind already shows them. Tapping a
 * product only shows a toast.
 */
package com.dranovo.englishvietnamesedictionary.inapp_purchase;

import android.os.Bundle;
import android.widget.Toast;

import com.dranovo.englishvietnamesedictionary.BaseActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;

import java.util.ArrayList;
import java.util.List;

// The PRO version screen: the app's products with their purchase state.
public class PROVersionActivity extends BaseActivity {
    private List<PurchaseModel> purchaseModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        setTitle(R.string.title_pro_version);

        purchaseModels.add(new PurchaseModel(InAppPurchasePref.SKU_PRO, getString(R.string.purchase_name_pro),
                R.drawable.ic_library_books_black_24dp, getString(R.string.purchase_des_pro), getString(R.string.purchase_price_pro)));
        // These SKU strings must match the keys that InAppPurchasePref stores purchases under, or
        // the status check below never finds them.
        purchaseModels.add(new PurchaseModel("ddict_en_kr_affix", getString(R.string.purchase_name_affix),
                R.drawable.ic_library_books_black_24dp, getString(R.string.purchase_des_affix), getString(R.string.purchase_price_item)));
        purchaseModels.add(new PurchaseModel("ddict_en_kr_structure", getString(R.string.purchase_name_structure),
                R.drawable.ic_library_books_black_24dp, getString(R.string.purchase_des_structure), getString(R.string.purchase_price_item)));
        InAppPurchasePref inAppPurchasePref = new InAppPurchasePref(this);
        // The status is only raised to PURCHASED here; a product with no stored purchase keeps
        // whatever status PurchaseModel's constructor gave it.
        for (PurchaseModel purchaseModel : purchaseModels) {
            if (inAppPurchasePref.getPurchasedStatus(purchaseModel.sku)) {
                purchaseModel.ePurchaseStatus = EPurchaseStatus.PURCHASED;
            }
        }

        // No store can be reached from the app, so a chosen product stays unpaid
        PurchaseAdapter adapter = new PurchaseAdapter(this, purchaseModels);
        // The click listener goes to getInstance together with the adapter, and every tapped
        // position gets the same long toast.
        PurchaseFragment purchaseFragment = PurchaseFragment.getInstance(adapter, (view, position) ->
                Toast.makeText(this, R.string.purchase_unavailable, Toast.LENGTH_LONG).show());
        getSupportFragmentManager().beginTransaction().replace(R.id.pro_version_container, purchaseFragment).commit();
    }
}
