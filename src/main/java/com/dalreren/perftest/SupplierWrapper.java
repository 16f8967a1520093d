package com.dalreren.perftest;

/**
 * Each invoke calls LazyValueSource.createValue(owner) again. Nothing is cached here.
 */
class SupplierWrapper implements ZeroArgFunction {
  private final LazyValueSource owner;

  public SupplierWrapper(LazyValueSource owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return LazyValueSource.createValue(owner);
  }
}
