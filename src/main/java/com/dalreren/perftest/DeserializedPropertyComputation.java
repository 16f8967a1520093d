/*
 * Defers resolving a property. The constructor stores the resolver, the delegated flag and the
 * property message, and each invoke hands all three to DescriptorResolver.resolveProperty and
 * returns that result unchanged.
 */
package com.dalreren.perftest;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;

class DeserializedPropertyComputation implements ValueProvider {

   private final DescriptorResolver container;
   private final boolean isDelegated;
   private final ProtoBuf$Property property;

   public DeserializedPropertyComputation(DescriptorResolver container, boolean isDelegated, ProtoBuf$Property property) {
      this.container = container;
      this.isDelegated = isDelegated;
      this.property = property;
   }

   @Override
   public Object invoke() {
      return DescriptorResolver.resolveProperty(this.container, this.isDelegated, this.property);
   }
}
