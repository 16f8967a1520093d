/*
 * Builds a package-parser handle, choosing its backend from the API level. It uses a
 * PackageParserWrapper when the level is 29 or above and Utils.isSupported() is true. Otherwise it
 * builds android.content.pm.PackageParser by reflection, so at most one of the two fields is
 * non-null. It also declares the callback interface that PackageParserNative$2 forwards proxy
 * calls to.
 */
package com.ixlalor.compat.content.pm;

import android.os.Build;

import com.ixlalor.compat.exception.OPRuntimeException;
import com.ixlalor.inner.content.pm.PackageParserWrapper;
import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.ClassReflection;
import com.ixlalor.utils.reflection.utils.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PackageParserNative {
    private PackageParserWrapper packageParserWrapper;
    private Object packageParser;

    public PackageParserNative() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 29 && Utils.isSupported()) {
            packageParserWrapper = new PackageParserWrapper();
        } else {
            // This branch is reached only when the level is below 29 or support is absent. Below
            // 29, any level except 26 and 28 (for example 27) throws here. Level 26, level 28, and
            // any level of 29 or above without support go on to reflection.
            if ((sdkInt < 29 || Utils.isSupported()) && sdkInt != 28 && sdkInt != 26) {
                throw new OPRuntimeException("not Supported");
            }
            // Fall back to the hidden platform class
            Constructor<?> constructor = ClassReflection.findConstructor("android.content.pm.PackageParser");
            try {
                packageParser = constructor.newInstance();
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                ExceptionUtil.handleException(e);
            }
        }
    }

    public static class PackageNative {
    }

    public interface CallbackNative {
        boolean hasFeature(String feature);

        String[] getOverlayPaths(String targetPackageName, String targetPath);

        String[] getOverlayApks(String targetPackageName);
    }
}
