/*
 * On API 29+, class initialization calls Utils.isVersionAtLeast("11.5.0"); earlier levels run
 * nothing.
 */
package com.ixlalor.compat.longshot;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * longshot Utils.
 */
public class LongshotUtilNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isVersionAtLeast("11.5.0");
        }
    }
}
