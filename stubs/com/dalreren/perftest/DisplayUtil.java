/*
 * Stand-in for the vendor UI library's display helper (com.dalreren.perftest.DisplayUtil). Only the
 * members that the code calls.
 */
package com.dalreren.perftest;

import android.content.Context;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** dp to whole pixels, rounded to the nearest. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
