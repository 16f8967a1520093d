/*
 * Nests DetailsNative, whose static initializer uses reflection to read
 * CAPABILITY_SUPPORTS_RTT_REMOTE from Call.Details whenever the 10.14.0 version check fails.
 */
package com.ixlalor.compat.telecom;

import android.telecom.Call;

import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.FieldReflection;

public class CallNative {

    public static class DetailsNative {
        static {
            if (!Utils.isVersionAtLeast("10.14.0")) {
                ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(Call.Details.class, "CAPABILITY_SUPPORTS_RTT_REMOTE", Integer.TYPE), null)).intValue();
            }
        }
    }
}
