/*
 * The static initializer calls Utils.isSupported once, at class load, only on Android Q or later.
 */
package com.ixlalor.compat.view;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class InputDeviceNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }
}
