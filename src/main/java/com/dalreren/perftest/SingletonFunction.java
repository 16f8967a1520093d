/*
 * Wraps FlexibleTypeUtils.convert as a Kotlin one-argument function; invoke throws
 * ClassCastException for any argument that is not a KotlinTypeRef.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class SingletonFunction implements Function1 {
    public static final SingletonFunction INSTANCE = new SingletonFunction();

    public SingletonFunction() {}

    @Override
    public Object invoke(Object typeRef) {
        return FlexibleTypeUtils.convert((KotlinTypeRef) typeRef);
    }
}
