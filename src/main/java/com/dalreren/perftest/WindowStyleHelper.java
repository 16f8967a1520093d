package com.dalreren.perftest;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Lays an account page out edge to edge, behind the system bars.
 */
public final class WindowStyleHelper {
    private WindowStyleHelper() {
    }

    public static void apply(Window window, Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }
}
