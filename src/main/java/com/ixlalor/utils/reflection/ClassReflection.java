package com.ixlalor.utils.reflection;

import com.ixlalor.utils.reflection.utils.ExceptionUtil;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up classes and constructors by name; a lookup that fails gives null. */
public final class ClassReflection {

    private static final ConcurrentHashMap<String, Constructor<?>> CONSTRUCTORS = new ConcurrentHashMap<>();

    private ClassReflection() {
    }

    /** The class of that name, or null when there is none. */
    public static Class<?> forName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    /** The (made accessible) constructor of the named class with these parameter types, or null. */
    public static Constructor<?> findConstructor(String className, Class<?>... parameterTypes) {
        Class<?> cls = forName(className);
        return cls == null ? null : findConstructor(cls, parameterTypes);
    }

    /** The (made accessible) constructor of the class with these parameter types, or null. */
    public static Constructor<?> findConstructor(Class<?> cls, Class<?>... parameterTypes) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (NoSuchMethodException | SecurityException e) {
            ExceptionUtil.handleException(e);
            return null;
        }
    }

    /** Like {@link #findConstructor(String, Class[])}, kept after the first lookup that finds it. */
    public static Constructor<?> getCachedConstructor(String className, Class<?>... parameterTypes) {
        String key = className + Arrays.toString(parameterTypes);
        Constructor<?> constructor = CONSTRUCTORS.get(key);
        if (constructor == null) {
            constructor = findConstructor(className, parameterTypes);
            if (constructor != null) {
                CONSTRUCTORS.put(key, constructor);
            }
        }
        return constructor;
    }
}
