package com.dalreren.perftest;

import android.net.ConnectivityManager;

import androidx.annotation.ReplaceWith;
import androidx.annotation.RequiresPermission;

/**
 * Helper class to check network meter usage.
 */
public final class NetworkMeteredUtil {

    /**
     * @param cm A reference to the current {@link ConnectivityManager}.
     * @return {@code true} if the active connection is metered.
     * @deprecated Use {@code cm.isActiveNetworkMetered()}.
     */
    @Deprecated
    @ReplaceWith(expression = "cm.isActiveNetworkMetered()")
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    public static boolean isMetered(final ConnectivityManager cm) {
        return cm.isActiveNetworkMetered();
    }
}
