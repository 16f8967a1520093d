/*
 * Defers resolving one protobuf property. The constructor keeps the resolver, the property and the
 * type table, and each invoke() passes all three to DescriptorResolver.resolveProperty and returns
 * the result, with no caching in this class.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

class PropertyInvoker2 implements ValueSupplier {
    private final DescriptorResolver owner;
    private final ProtoBuf.Property property;
    private final TypeLookup typeTable;

    public PropertyInvoker2(DescriptorResolver descriptorResolver,
                      ProtoBuf.Property property, TypeLookup typeTable) {

        this.owner = descriptorResolver;
        this.property = property;
        this.typeTable = typeTable;
    }

    @Override
    public Object invoke() {
        return DescriptorResolver.resolveProperty(this.owner, this.property, this.typeTable);
    }
}
