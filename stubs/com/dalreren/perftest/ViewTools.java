/*
 * Stand-in for the vendor UI library's view helper (com.dalreren.perftest.ViewTools). Only the
 * members that the code calls.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ViewTools {

    private ViewTools() {
    }

    public static void setContentDescription(View view, CharSequence description) {
        view.setContentDescription(description);
    }
}
