/*
 * A static initializer runs once when the class loads and calls Utils.isSupported only on Android
 * Q or later.
 */
package com.ixlalor.compat.os.storage;

import android.os.Build;

import com.ixlalor.utils.Utils;

import java.util.HashMap;

public class StorageManagerNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
        new HashMap<>();
        new HashMap<>();
    }
}
