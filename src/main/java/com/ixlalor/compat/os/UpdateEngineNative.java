/*
 * Builds the update engine once per instance and exposes it in the public engine field: on API 29+
 * with Utils.isSupported() it is an UpdateEngineWrapper; on API 29+ without support, or on API 28
 * or 26, it is an android.os.UpdateEngine made through a cached reflective constructor. The two
 * nested constant holders run the support check when first initialized on API 29+.
 */
package com.ixlalor.compat.os;

import android.os.Build;

import com.ixlalor.compat.exception.OPRuntimeException;
import com.ixlalor.inner.os.UpdateEngineWrapper;
import com.ixlalor.utils.Utils;
import com.ixlalor.utils.reflection.ClassReflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * class {@link android.os.UpdateEngine}
 */
public class UpdateEngineNative {
    /**
     * Typed as Object because it holds either kind of engine; on other API levels, such as 27, no
     * branch runs and it stays null.
     */
    public Object engine;

    /**
     * constructor {@link android.os.UpdateEngine#UpdateEngine()}
     */
    public UpdateEngineNative() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Utils.isSupported()) {
            // Oneplus Frameworks Logic
            this.engine = new UpdateEngineWrapper();
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Utils.isSupported())
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Compatible with Android Frameworks.
            Constructor constructor = ClassReflection.getCachedConstructor("android.os.UpdateEngine");
            // A missing constructor is reported as OPRuntimeException before any instantiation is
            // attempted.
            if (constructor == null) {
                throw new OPRuntimeException("cannot find constructor");
            }

            try {
                this.engine = constructor.newInstance();
            } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                // Only e.toString() is passed on, so the original exception is not attached as a
                // cause.
                throw new OPRuntimeException(e.toString());
            }
        }
    }


    /**
     * class {@link UpdateEngine.ErrorCodeConstants}
     */
    public static final class ErrorCodeConstantsNative {
        static {
            // Runs when ErrorCodeConstantsNative is first initialized, independent of the outer
            // class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isSupported();
            }
        }

    }

    /**
     * class {@link UpdateEngine.UpdateStatusConstants}
     */
    public static final class UpdateStatusConstantsNative {
        static {
            // Same check, triggered separately by initializing UpdateStatusConstantsNative.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Utils.isSupported();
            }
        }
    }

}
