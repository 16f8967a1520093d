/*
 * Message view that narrows the default-instance return type and re-declares isInitialized.
 */
package com.dalreren.perftest;

public interface ProtoMessageView extends MessageLiteOrBuilder {
    @Override
    kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
