/*
 * Resolves the system or owner, PARALLEL, ALL and CURRENT user handles once, during class
 * initialization, from the first available source: platform constants plus
 * UserHandleWrapper.PARALLEL when the Oplus UserHandle is available, UserHandleWrapper on API 29+
 * with support, or otherwise static fields read by reflection.
 */
package com.ixlalor.compat.os;

import android.os.Build;
import android.os.UserHandle;

import com.ixlalor.inner.os.UserHandleWrapper;
import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.FieldReflection;
import com.oplus.compat.utils.util.VersionUtils;

/**
 * class {@link UserHandle}
 */
public class UserHandleNative {
    static {
        // Order matters: the Oplus check wins even on API 29+, so the UserHandleWrapper constants
        // in the second branch are used only when it is false.
        if (VersionUtils.isOplusUserHandleAvailable()) {
            UserHandle system = UserHandle.SYSTEM;
            // PARALLEL always comes from UserHandleWrapper in this branch, while the other three
            // come from the platform UserHandle.
            UserHandle parallel = UserHandleWrapper.PARALLEL;
            UserHandle all = UserHandle.ALL;
            UserHandle current = UserHandle.CURRENT;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utils.isSupported()) {
            // Android 10 support
            UserHandle system = UserHandleWrapper.SYSTEM;
            UserHandle parallel = UserHandleWrapper.PARALLEL;
            UserHandle all = UserHandleWrapper.ALL;
            UserHandle current = UserHandleWrapper.CURRENT;
        } else {
            // read the hidden fields via reflection
            UserHandle owner = (UserHandle) FieldReflection.getFieldValue(FieldReflection.findField(UserHandle.class, "OWNER", UserHandle.class), null);
            // The reflective branch reads OWNER where the others read SYSTEM; a null receiver
            // works because these are static fields, and an unchecked exception here reaches the
            // first user of this class as ExceptionInInitializerError.
            UserHandle parallel = (UserHandle) FieldReflection.getFieldValue(FieldReflection.findField(UserHandle.class, "PARALLEL", UserHandle.class), null);
            UserHandle all = (UserHandle) FieldReflection.getFieldValue(FieldReflection.findField(UserHandle.class, "ALL", UserHandle.class), null);
            UserHandle current = (UserHandle) FieldReflection.getFieldValue(FieldReflection.findField(UserHandle.class, "CURRENT", UserHandle.class), null);
        }
    }
}
