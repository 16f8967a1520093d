/*
 * Wraps device-specific system lookups that may be absent on a given build, so callers get false
 * or a given default instead of an exception. isParamServiceEnabled reaches a system binder
 * service by reflection. isOpFeaturesAvailable checks once whether a platform class exists and
 * caches the answer. The nested classes pass calls through to native helpers for features and
 * system properties.
 */
package net.ixlalor.forums.util;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixlalor.compat.os.SystemPropertiesNative;
import com.ixlalor.compat.util.OpFeaturesNative;
import com.ixlalor.utils.reflection.ClassReflection;

import java.lang.reflect.Method;

public class ReflectUtil {

    // Asks the system ParamService through reflection; true when param 24 reads 3
    public static boolean isParamServiceEnabled(Context mContext) {
        boolean res = false;
        try {
            // ServiceManager is a hidden platform class, so getService is looked up and invoked
            // reflectively; the static call takes null as its receiver and yields the service
            // binder.
            Class<?> ServiceManager = Class.forName("android.os.ServiceManager");
            //取得getService方法
            Method getService = ServiceManager.getDeclaredMethod("getService", String.class);
            getService.setAccessible(true);
            Object object = getService.invoke(null, "ParamService");

            Class stub;

            // SDK 28 and below publish the stub under the older package name, so that name is
            // looked up there instead of the later one.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                stub = Class.forName("com.oem.os.IParamService$Stub");
            } else {
                stub = Class.forName("com.ixlalor.os.IParamService$Stub");
            }
            // asInterface turns the raw binder into a proxy, and getParamIntSYNC is then looked up
            // on that proxy's runtime class.
            Method asInterface = stub.getMethod("asInterface", IBinder.class);


            Object mParamService = asInterface.invoke(null, object);
            Method getParamIntSYNC_method = mParamService.getClass().getMethod("getParamIntSYNC", int.class);
            int status = (Integer) getParamIntSYNC_method.invoke(mParamService, 24);
            res = status == 3;

        } catch (Throwable e) {
            // Any Throwable, such as a missing class, method or service, leaves res false.
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Null until the first isOpFeaturesAvailable call; after that it holds the answer, so later
     * calls skip the lookup.
     */
    private static Boolean opFeaturesCache;

    public static boolean isOpFeaturesAvailable() {
        if (opFeaturesCache == null) {
            try {
                opFeaturesCache = ClassReflection.forName("android.util.OpFeatures") != null;
            } catch (Exception e) {
                // A lookup that throws is cached as unavailable and is not retried.
                opFeaturesCache = Boolean.FALSE;
            }
        }
        return opFeaturesCache;
    }

    public static class OpFeatures {
        public static boolean isFeatureSupported(String feature) {
            try {
                // Catching Throwable rather than Exception also turns errors from the native
                // helper into false.
                return OpFeaturesNative.isFeatureSupported(feature);
            } catch (Throwable t) {
                return false;
            }
        }
    }

    public static class SystemProperties {
        public static String get(String key, String def) {
            try {
                return SystemPropertiesNative.getWithDefault(key, def);
            } catch (Exception e) {
                return def;
            }
        }

        public static boolean isOplusRom() {
            try {
                // An absent property reads as the empty default, so the result is true only when
                // the property holds some text.
                return !(TextUtils.isEmpty(SystemPropertiesNative.getWithDefault("ro.build.version.oplusrom", "")));
            } catch (Exception e) {
                return false;
            }
        }
    }

}
