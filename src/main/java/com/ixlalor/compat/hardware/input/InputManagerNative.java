/*
 * On API level 29 (Q) or higher, Utils.isSupported() runs once when the class is first
 * initialized; lower levels skip it.
 */
package com.ixlalor.compat.hardware.input;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * class {@link android.hardware.input.InputManager}
 */
public class InputManagerNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }
}
