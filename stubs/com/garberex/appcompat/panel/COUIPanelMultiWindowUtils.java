/*
 * Stand-in for the vendor class com.garberex.appcompat.panel.COUIPanelMultiWindowUtils (the vendor
 * UI library's panel sizes in split-screen and free windows). Only the members that the code calls.
 */
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.Configuration;

public final class COUIPanelMultiWindowUtils {

    private COUIPanelMultiWindowUtils() {
    }

    /** The tallest a panel may be in the given configuration: the window's height, in pixels. */
    public static int getPanelMaxHeight(Context context, Configuration configuration) {
        return Math.round(configuration.screenHeightDp * context.getResources().getDisplayMetrics().density);
    }
}
