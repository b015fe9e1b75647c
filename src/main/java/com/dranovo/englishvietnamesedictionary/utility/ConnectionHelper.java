/*
 * Answers whether the device has an active, connected network, using the system connectivity
 * service.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionHelper {

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // False when the service or the active network is missing, or when that network is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
