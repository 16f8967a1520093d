/*
 * Captures six arguments at construction and on invoke passes them unchanged to
 * DescriptorResolver.computeValueParameter, returning its result. Holding a Computation lets the
 * call run only when a caller asks for it. This class keeps no result, so each invoke makes the
 * call again.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

class ValueParameterComputation implements Computation {

    private final DescriptorResolver container;
    private final ProtoContainer nameResolver;
    private final kotlin.reflect.jvm.internal.impl.protobuf.k extensionRegistry;
    private final AnnotatedCallableKind kind;
    private final int index;
    private final ProtoBuf$ValueParameter proto;

    public ValueParameterComputation(DescriptorResolver container, ProtoContainer nameResolver, kotlin.reflect.jvm.internal.impl.protobuf.k extensionRegistry, AnnotatedCallableKind kind, int index, ProtoBuf$ValueParameter proto) {
        this.container = container;
        this.nameResolver = nameResolver;
        this.extensionRegistry = extensionRegistry;
        this.kind = kind;
        this.index = index;
        this.proto = proto;
    }

    @Override
    public Object invoke() {
        return DescriptorResolver.computeValueParameter(container, nameResolver, extensionRegistry, kind, index, proto);
    }
}
