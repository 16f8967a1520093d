/*
 * Adapts a DelegateOwner into a Kotlin no-argument function whose invoke returns
 * DelegateOwner.provideValue for that owner.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class DelegatingSupplier implements Function0 {
  private final DelegateOwner owner;

  public DelegatingSupplier(DelegateOwner owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return DelegateOwner.provideValue(owner);
  }
}
