/*
 * Captures a resolver, a proto object and a callable kind at construction, then hands all three to
 * the static DescriptorResolver.loadAnnotations each time invoke is called.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

// Defers loading the annotations of a callable member until invoked.
class AnnotationsLoader implements NullaryFunction {

    private final DescriptorResolver resolver;
    private final kotlin.reflect.jvm.internal.impl.protobuf.k proto;
    private final AnnotatedCallableKind kind;

    public AnnotationsLoader(DescriptorResolver descriptorResolver, kotlin.reflect.jvm.internal.impl.protobuf.k proto, AnnotatedCallableKind memberKind) {
        this.resolver = descriptorResolver;
        this.proto = proto;
        this.kind = memberKind;
    }

    @Override
    public Object invoke() {
        // Nothing is cached here, so every call repeats the load.
        return DescriptorResolver.loadAnnotations(this.resolver, this.proto, this.kind);
    }
}
