/*
 * Function1 that casts its argument to TypeRef and returns ScopedValueMapper.transform applied to
 * it.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class ScopedValueTransformer implements Function1 {
    public static final ScopedValueTransformer INSTANCE = new ScopedValueTransformer();

    public ScopedValueTransformer() {
    }

    @Override
    public Object invoke(Object obj) {
        return ScopedValueMapper.transform((TypeRef) obj);
    }
}
