package com.ixlalor.compat.content;

import android.content.Intent;
import android.os.Build;

import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.FieldReflection;

public class IntentNative {
    static {
        // Older framework versions expose the flag only through the platform field
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !Utils.isVersionAtLeast("10.14.0")) {
            ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(Intent.class, "FLAG_RECEIVER_INCLUDE_BACKGROUND", int.class), null)).intValue();
        }
    }
    
}
