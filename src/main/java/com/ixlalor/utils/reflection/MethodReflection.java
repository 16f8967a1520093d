package com.ixlalor.utils.reflection;

import com.ixlalor.utils.reflection.utils.ExceptionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Finds methods (public or not, in the class or its superclasses) and calls them. */
public final class MethodReflection {

    private MethodReflection() {
    }

    /** The (made accessible) method with that name and parameter types, or null. */
    public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (SecurityException e) {
                ExceptionUtil.handleException(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Calls the method on {@code receiver} (null for a static method) and gives its result; null
     * when the method is null or the call fails.
     */
    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }
}
