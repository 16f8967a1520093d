/*
 * Narrows getDefaultInstanceForType to return type k and redeclares isInitialized.
 */
package com.dalreren.perftest;

public interface ProtoMessageOrBuilder3 extends MessageLiteOrBuilder {
   @Override
   kotlin.reflect.jvm.internal.impl.protobuf.k getDefaultInstanceForType();

   @Override
   boolean isInitialized();
}
