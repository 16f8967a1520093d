package com.dalreren.perftest;

/**
 * Adapts ValueOwner to ZeroArgFunction. Each invoke asks the owner for its value again rather than
 * storing the result.
 */
class OwnerInvoker implements ZeroArgFunction {

  private final ValueOwner owner;

  public OwnerInvoker(ValueOwner owner) {
    this.owner = owner;
  }

  @Override
  public Object invoke() {
    return ValueOwner.provideValue(owner);
  }
}
