/*
 * Adapts a ValueOwner to a no-argument Function0 whose invoke hands the held owner to the static
 * ValueOwner.resolveValue.
 */
package com.dalreren.perftest;

class ValueSupplier implements Function0 {
   private final ValueOwner owner;

   public ValueSupplier(ValueOwner owner) {
      this.owner = owner;
   }

   @Override
   public Object invoke() {
      return ValueOwner.resolveValue(this.owner);
   }
}
