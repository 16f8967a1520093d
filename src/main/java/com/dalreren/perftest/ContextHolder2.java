/*
 * Keeps the Context given at construction in a final field.
 */
package com.dalreren.perftest;

import android.content.Context;

public class ContextHolder2 {
    private final Context mContext;

    public ContextHolder2(Context context) {
        mContext = context;
    }
}
