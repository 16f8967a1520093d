/*
 * Extends MessageLiteOrBuilder with a typed default-instance getter and an initialization check.
 */
package com.dalreren.perftest;

public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {
    public kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

    boolean isInitialized();
}
