/*
 * Nests LayoutParams, whose static initializer calls Utils.isSupported on Android Q or later the
 * first time LayoutParams is used.
 */
package com.ixlalor.compat.view;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class WindowManagerNative {

    public static class LayoutParams {
        static {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isSupported();
            }
        }
    }
}
