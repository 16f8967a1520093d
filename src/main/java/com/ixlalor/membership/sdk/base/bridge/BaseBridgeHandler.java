/*
 * Looks up the public methods of registered types by name and calls them by reflection on a given
 * target. registerMethod must run before invoke can resolve a name.
 */
package com.ixlalor.membership.sdk.base.bridge;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

public abstract class BaseBridgeHandler {
    private ArrayMap<String, Method> registerMethods = new ArrayMap<>();

    public boolean hasMethod(@NotNull String method) {
        return registerMethods.containsKey(method);
    }

    @SuppressWarnings("unchecked")
    public <T> T invoke(@NotNull String methodName, Object targetInstance, Object... args) {
        try {
            Method method = registerMethods.get(methodName);
            return (T) method.invoke(targetInstance, args);
        } catch (Exception e) {
            // An unregistered name gives a null Method and a NullPointerException, which is
            // rewrapped here like any other invocation failure.
            throw new NotFoundMethodException(e.getMessage());
        }
    }

    public void registerMethod(@NotNull Class<?>... callbackTypes) {
        for (Class<?> callbackType : callbackTypes) {
            Method[] methods = callbackType.getMethods();
            for (Method method : methods) {
                // Keyed by simple name only, so overloads or same-named methods from later types
                // overwrite earlier entries.
                registerMethods.put(method.getName(), method);
            }
        }
    }

    public static class NotFoundMethodException extends RuntimeException {
        public NotFoundMethodException(String message) {
            super(message);
        }
    }
}
