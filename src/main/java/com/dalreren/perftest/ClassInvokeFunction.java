/*
 * Adapts a Kotlin one-argument function to ClassInfoUtils.forClass, casting its argument to Class;
 * INSTANCE is a shared instance.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ClassInvokeFunction implements Function1 {
    public static final ClassInvokeFunction INSTANCE = new ClassInvokeFunction();

    public ClassInvokeFunction() {
    }


    @Override
    public Object invoke(Object invoker) {
        return ClassInfoUtils.forClass((Class) invoker);
    }
}
