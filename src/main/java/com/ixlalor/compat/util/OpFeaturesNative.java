/*
 * Reports whether a named OpFeatures feature is supported, picking a path by Android version. On Q
 * or later with Utils.isSupported true, it defers to OpFeaturesWrapper. On Q or later otherwise,
 * and on O or P, it reflects on android.util.OpFeatures, and any other version throws
 * OPRuntimeException.
 */
package com.ixlalor.compat.util;

import android.os.Build;

import com.ixlalor.compat.exception.OPRuntimeException;
import com.ixlalor.inner.util.OpFeaturesWrapper;
import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.ClassReflection;
import com.ixlalor.utils.reflection.FieldReflection;
import com.ixlalor.utils.reflection.MethodReflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OpFeaturesNative {

    public static boolean isFeatureSupported(String featureName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utils.isSupported()) {
            return OpFeaturesWrapper.isSupport(featureName);
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Utils.isSupported()) || Build.VERSION.SDK_INT == Build.VERSION_CODES.P ||Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Class cls = ClassReflection.forName("android.util.OpFeatures");
            // The name must match a static int field; if that field or the isSupport(int[]) method
            // is missing, the result is false.
            Field field = FieldReflection.findField(cls, featureName, Integer.TYPE);
            if (field != null) {
                int feature = ((Integer) FieldReflection.getFieldValue(field, null)).intValue();
                Method method = MethodReflection.findMethod(cls, "isSupport", int[].class);
                if (method != null) {
                    // The feature value goes in a one-element array, so a field value of 5 becomes
                    // isSupport(new int[]{5}).
                    return ((Boolean) MethodReflection.invokeMethod(method, null, new Object[]{new int[]{feature}})).booleanValue();
                }
            }
            return false;
        }
        throw new OPRuntimeException("not Supported");
    }
}
