/*
 * Deferred call: it stores a resolver, a member container, a message, a callable kind, an index
 * and a value-parameter proto. On invoke it passes all six, unchanged and in that order, to
 * DescriptorResolver.resolveValueParameter and returns the result. Nothing is computed until
 * invoke, and each invoke repeats the call without caching, so the stored objects must stay valid
 * until it runs.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

class ValueParameterInvoker implements Function0 {
    private final DescriptorResolver context;
    private final MemberContainer nameResolver;
    private final MessageLite extensionRegistry;
    private final AnnotatedCallableKind kind;
    private final int index;
    private final ProtoBuf$ValueParameter valueParameterProto;

    public ValueParameterInvoker(DescriptorResolver context, MemberContainer nameResolver, MessageLite extensionRegistry, AnnotatedCallableKind kind, int index, ProtoBuf$ValueParameter valueParameterProto) {
        this.context = context;
        this.nameResolver = nameResolver;
        this.extensionRegistry = extensionRegistry;
        this.kind = kind;
        this.index = index;
        this.valueParameterProto = valueParameterProto;
    }

    @Override
    public Object invoke() {
        return DescriptorResolver.resolveValueParameter(context, nameResolver, extensionRegistry, kind, index, valueParameterProto);
    }
}
