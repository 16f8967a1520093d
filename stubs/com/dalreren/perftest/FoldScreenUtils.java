/*
 * Stand-in for the device vendor's fold-state service (whether a foldable phone's screen is folded:
 * "0" folded, "1" open). This host has no such service, so it reports no fold state ("-1").
 */
package com.dalreren.perftest;

import android.content.Context;

public final class FoldScreenUtils {
    private FoldScreenUtils() {
    }

    public static String getFoldState(Context context) {
        return "-1";
    }
}
