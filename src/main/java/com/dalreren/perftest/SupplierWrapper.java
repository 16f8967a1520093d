/*
 * Adapts LazyValueSource to a Kotlin Function0, where each invoke calls
 * LazyValueSource.createValue with the stored owner.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

class SupplierWrapper implements Function0 {
  private final LazyValueSource owner;

  public SupplierWrapper(LazyValueSource owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return LazyValueSource.createValue(owner);
  }
}
