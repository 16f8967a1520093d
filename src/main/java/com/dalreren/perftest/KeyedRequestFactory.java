/*
 * Turns a function result into a call context by taking factory.copy() and putting the result
 * under the fixed key. Each call starts again from the stored context.
 */
package com.dalreren.perftest;

final class KeyedRequestFactory implements ResultConverter {
   private final CallContext factory;
   private final String key;

   public KeyedRequestFactory(CallContext factory, String key) {
      this.factory = factory;
      this.key = key;
   }

   @Override
   public final CallContext convert(FunctionResult result) {
      CallContext factory = this.factory.copy();
      factory.put(this.key, result);
      return factory;
   }
}
