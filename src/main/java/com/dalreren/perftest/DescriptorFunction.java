/*
 * Kotlin Function1 singleton that casts its argument and hands it to
 * DescriptorMappers.mapDescriptor; an argument of another type throws ClassCastException.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function1;

class DescriptorFunction implements Function1 {
    public static final DescriptorFunction INSTANCE = new DescriptorFunction();

    public DescriptorFunction() {
    }

    @Override
    public Object invoke(Object obj) {
        return DescriptorMappers.mapDescriptor((kotlin.reflect.jvm.internal.impl.descriptors.a_2) obj);
    }
}
