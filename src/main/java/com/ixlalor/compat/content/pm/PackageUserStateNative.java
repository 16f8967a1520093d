/*
 * Builds a package user-state handle with the same API-level choice as PackageParserNative. It
 * uses a PackageUserStateWrapper when the level is 29 or above and Utils.isSupported() is true.
 * Otherwise it builds android.content.pm.PackageUserState by reflection, and at most one field
 * ends up non-null.
 */
package com.ixlalor.compat.content.pm;

import android.os.Build;

import com.ixlalor.compat.exception.OPRuntimeException;
import com.ixlalor.inner.content.pm.PackageUserStateWrapper;
import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.ClassReflection;
import com.ixlalor.utils.reflection.utils.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PackageUserStateNative {
    PackageUserStateWrapper packageUserStateWrapper;
    Object packageUserState;

    public PackageUserStateNative() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && Utils.isSupported()) {
            packageUserStateWrapper = new PackageUserStateWrapper();
        } else {
            // Below level 29, only 26 and 28 avoid this throw; for example, 27 fails. At 29 or
            // above without support, the code falls through to reflection.
            if ((sdkInt < 29 || Utils.isSupported()) && sdkInt != 28 && sdkInt != 26) {
                throw new OPRuntimeException("not Supported");
            }
            // Fall back to the hidden platform class
            Constructor<?> constructor = ClassReflection.findConstructor("android.content.pm.PackageUserState");
            try {
                packageUserState = constructor.newInstance();
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }
}
