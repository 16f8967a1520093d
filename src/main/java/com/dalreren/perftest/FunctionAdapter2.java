/*
 * Kotlin Function1 singleton that casts its argument to NameIdentifier and returns
 * NameMappers.mapName of it.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class FunctionAdapter2 implements Function1 {
    public static final FunctionAdapter2 INSTANCE = new FunctionAdapter2();

    public FunctionAdapter2() {
    }

    @Override
    public Object invoke(Object obj) {
        return NameMappers.mapName((NameIdentifier) obj);
    }
}
