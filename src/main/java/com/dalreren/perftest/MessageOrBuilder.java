/*
 * Re-declares the default-instance getter and initialization check inherited from
 * MessageLiteOrBuilder.
 */
package com.dalreren.perftest;

public interface MessageOrBuilder extends MessageLiteOrBuilder {
    @Override
    kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
