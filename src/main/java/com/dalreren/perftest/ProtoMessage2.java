/*
 * Redeclares getDefaultInstanceForType and isInitialized from GeneratedMessageLite.d, typing the
 * default instance as k.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface ProtoMessage2 extends GeneratedMessageLite.d {

    @Override
    kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

    @Override
    boolean isInitialized();
}
