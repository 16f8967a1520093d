/*
 * Holds a resolver, a property proto and a type table so that resolving the property can wait
 * until needed; each invoke() call passes all three to the static
 * DescriptorResolver.resolveProperty and returns its result, with no caching between calls.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * Deferred computation that resolves a property through its container.
 */
class DeserializedPropertyProvider implements Function0 {
    private final DescriptorResolver container;
    private final ProtoBuf.Property proto;
    private final MemberTypeTable typeTable;

    public DeserializedPropertyProvider(DescriptorResolver container,
                                        ProtoBuf.Property proto,
                                        MemberTypeTable typeTable) {
        this.container = container;
        this.proto = proto;
        this.typeTable = typeTable;
    }

    @Override
    public Object invoke() {
        return DescriptorResolver.resolveProperty(container, proto, typeTable);
    }
}
