/*
 * Kotlin Function1 adapter that casts its argument to KotlinTypeRef and returns
 * FlexibleTypeUtils.map of it; INSTANCE can be shared instead of allocating a new one.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class MappingFunction implements Function1 {
    public static final MappingFunction INSTANCE = new MappingFunction();

    public MappingFunction() {
    }

    @Override
    public Object invoke(final Object obj) {
        return FlexibleTypeUtils.map((KotlinTypeRef) obj);
    }
}
