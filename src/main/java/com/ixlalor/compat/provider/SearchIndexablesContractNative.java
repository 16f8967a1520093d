/*
 * The static initializer calls Utils.isSupported once, at class load, and only on Android Q or
 * later.
 */
package com.ixlalor.compat.provider;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class SearchIndexablesContractNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }

}
