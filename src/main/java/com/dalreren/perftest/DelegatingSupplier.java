package com.dalreren.perftest;

/**
 * Binds one owner and defers to DelegateOwner.provideValue each time it is invoked.
 */
class DelegatingSupplier implements ZeroArgFunction {
  private final DelegateOwner owner;

  public DelegatingSupplier(DelegateOwner owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    // Each invocation calls provideValue again for the same owner.
    return DelegateOwner.provideValue(owner);
  }
}
