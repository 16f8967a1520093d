/*
 * Adapts a ValueOwner to a Kotlin Function0: each invoke returns ValueOwner.provideValue applied
 * to the stored owner.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class OwnerInvoker implements Function0 {

  private final ValueOwner owner;

  public OwnerInvoker(ValueOwner owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return ValueOwner.provideValue(owner);
  }
}
