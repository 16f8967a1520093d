/*
 * Holds no members. On API 29 and above, loading the class calls Utils.isSupported().
 */
package com.ixlalor.compat.app;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class IOpLongScreenshotManagerNative {

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }

}
