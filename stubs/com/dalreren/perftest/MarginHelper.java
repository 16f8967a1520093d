/*
 * Stand-in for the vendor class com.dalreren.perftest.MarginHelper (the UI library's layout-params
 * margin helper). Only the members that the code calls.
 */
package com.dalreren.perftest;

import android.view.ViewGroup;

public final class MarginHelper {

    private MarginHelper() {
    }

    public static int getLeftMargin(ViewGroup.MarginLayoutParams params) {
        return params.leftMargin;
    }

    public static int getRightMargin(ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }
}
