/*
 * When first initialized on API 29 or higher, the class calls Utils.isSupported(); otherwise
 * nothing runs.
 */
package com.ixlalor.compat.media;

import android.os.Build;

import com.ixlalor.utils.Utils;

/**
 * class {@link AudioManager}
 */
public class AudioManagerNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isSupported();
        }
    }
}
