package com.dalreren.perftest;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * The colour a theme attribute resolves to in a context (0 when the theme has none).
 */
public final class ThemeColorHelper {
    private ThemeColorHelper() {
    }

    public static int getAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
