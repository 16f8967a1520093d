package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The kind of network the device is on: 1 Wi-Fi, 2 mobile, 3 other, 0 none.
 */
public final class AcOpenNetInfoHelper {
    private AcOpenNetInfoHelper() {
    }

    public static String getNetTypeId(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (caps == null) {
            return "0";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "1";
        }
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? "2" : "3";
    }
}
