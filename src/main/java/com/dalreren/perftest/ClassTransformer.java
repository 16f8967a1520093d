/*
 * Adapts ClassResolver.resolve to Kotlin's Function1, casting each argument to Class; INSTANCE is
 * a shared instance.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ClassTransformer implements Function1 {
    public static final ClassTransformer INSTANCE = new ClassTransformer();

    public ClassTransformer() {}

    @Override
    public Object invoke(Object type) {
        return ClassResolver.resolve((Class) type);
    }
}
