/*
 * When Utils.isVersionAtLeast rejects 10.14.0, the static initializer uses reflection to read four
 * static int roaming-type constants from ServiceState.
 */
package com.ixlalor.compat.telephony;

import android.telephony.ServiceState;

import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.FieldReflection;

public class ServiceStateNative {
    static {
        // Each read passes a null receiver, which suits static fields. If a read yields null,
        // calling intValue throws NullPointerException and class initialization fails.
        if (!Utils.isVersionAtLeast("10.14.0")) {
            ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(ServiceState.class, "ROAMING_TYPE_NOT_ROAMING", Integer.TYPE), null)).intValue();
            ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(ServiceState.class, "ROAMING_TYPE_UNKNOWN", Integer.TYPE), null)).intValue();
            ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(ServiceState.class, "ROAMING_TYPE_DOMESTIC", Integer.TYPE), null)).intValue();
            ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(ServiceState.class, "ROAMING_TYPE_INTERNATIONAL", Integer.TYPE), null)).intValue();
        }
    }
}
