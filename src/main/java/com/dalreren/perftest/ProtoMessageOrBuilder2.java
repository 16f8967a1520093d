/*
 * Redeclares the inherited default-instance getter with a fixed return type, plus isInitialized.
 */
package com.dalreren.perftest;

public interface ProtoMessageOrBuilder2 extends iq8 {
    @Override
    kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
