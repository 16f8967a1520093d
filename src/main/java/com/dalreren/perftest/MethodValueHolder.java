/*
 * Holds an optional reflected Method and reports its declaring class, returning null while no
 * method is set.
 */
package com.dalreren.perftest;

import java.lang.reflect.Method;

public class MethodValueHolder<T> extends MemberHolder<T> {
    private Method method;
    
    public Class<?> getDeclaringClass() {
        if (!isEmpty()) {
            return this.method.getDeclaringClass();
        } else {
            return null;
        }
    }
    
    public boolean isEmpty() {
        return this.method == null;
    }
}
