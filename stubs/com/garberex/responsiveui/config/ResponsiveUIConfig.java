/*
 * Stand-in for the vendor class com.garberex.responsiveui.config.ResponsiveUIConfig (the vendor UI
 * library's responsive layout settings of a screen). Only the members that the code calls.
 */
package com.garberex.responsiveui.config;

import android.content.Context;

public final class ResponsiveUIConfig {
    private final Context context;

    private ResponsiveUIConfig(Context context) {
        this.context = context;
    }

    /** The settings of the screen that [context] shows on. */
    public static ResponsiveUIConfig getDefault(Context context) {
        return new ResponsiveUIConfig(context);
    }
}
