/*
 * Extends GeneratedMessageLite.d from Kotlin reflection's internal protobuf, redeclaring
 * getDefaultInstanceForType, typed k, and isInitialized.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoMessageExtension extends GeneratedMessageLite.d {
    @Override
    kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
