/*
 * Offers the PRO upgrade in a dialog built from string resources, and sends the user to the
 * purchase screen if they accept.
 */
package com.dranovo.englishvietnamesedictionary.utility.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;

public class DialogUtil {

    public static void showProUpgradeDialog(Context context) {
        // Cancel has a null listener, so it only closes the dialog; Upgrade starts the purchase
        // screen from the same context that shows the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.title_pro_version)
                .setMessage(R.string.message_pro_upgrade)
                .setPositiveButton(R.string.btn_upgrade, (dialog, which) -> context.startActivity(new Intent(context, PROVersionActivity.class)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
