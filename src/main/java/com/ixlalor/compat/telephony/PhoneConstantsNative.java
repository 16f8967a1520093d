/*
 * The static initializer calls Utils.isVersionAtLeast with 10.14.0 at class load, only on Android
 * Q or later.
 */
package com.ixlalor.compat.telephony;

import android.os.Build;

import com.ixlalor.utils.Utils;

public class PhoneConstantsNative {
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utils.isVersionAtLeast("10.14.0");
        }
    }
}
