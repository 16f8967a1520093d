package com.ixlalor.compat.app;

import android.app.AppOpsManager;
import android.os.Build;

import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.FieldReflection;

public class AppOpsManagerNative {

    static {
        // Without the OnePlus framework the value is read from the platform field by reflection
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !Utils.isSupported()) {
            ((Integer) FieldReflection.getFieldValue(FieldReflection.findField(AppOpsManager.class, "OP_RUN_IN_BACKGROUND", int.class), null)).intValue();
        }
    }


    public static final class PackageOpsNative {
    }

    public static final class OpEntryNative {
    }
}
