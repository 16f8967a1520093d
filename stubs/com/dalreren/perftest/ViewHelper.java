/*
 * Stand-in for the vendor class com.dalreren.perftest.ViewHelper (the UI library's view helper):
 * a view draws in a hardware layer when enabled, in none otherwise. Only the members that the code
 * calls.
 */
package com.dalreren.perftest;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setHardwareLayerEnabled(View view, boolean enabled) {
        view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }
}
