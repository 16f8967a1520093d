/*
 * Kotlin no-argument function that captures a resolver, a protobuf property and a scope. Each
 * invoke passes all three to DescriptorResolver.computeProperty and returns the result, with no
 * caching.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;

/**
 * @description: 代理调用
 */
class PropertyInvoker implements Function0{
    private final DescriptorResolver owner;
    private final ProtoBuf$Property property;
    private final DeserializationScope context;

    public PropertyInvoker(DescriptorResolver descriptorResolver, ProtoBuf$Property protoBuf$Property, DeserializationScope scope) {
        owner = descriptorResolver;
        property = protoBuf$Property;
        context = scope;
    }

    @Override
    public Object invoke() {
        return DescriptorResolver.computeProperty(owner, property, context);
    }
}
