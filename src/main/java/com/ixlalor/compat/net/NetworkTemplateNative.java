/*
 * On API 29 or higher, Utils.isSupported() is called once when this class is initialized.
 */
package com.ixlalor.compat.net;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * class {@link NetworkTemplate}
 */
public class NetworkTemplateNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }
}
