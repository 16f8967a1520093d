/*
 * A Kotlin one-argument function that casts its input to `Class` and returns
 * `ClassNameResolver.resolve` of it. `INSTANCE` is the shared instance.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ClassNameTransformer implements Function1 {
    public static final ClassNameTransformer INSTANCE;

    @Override
    public Object invoke(final Object o) {
        return ClassNameResolver.resolve((Class) o);
    }

    static {
        INSTANCE = new ClassNameTransformer();
    }
}
