package com.dalreren.perftest;

/**
 * A value whose string form is that of the object it resolves to.
 */
public abstract class DeferredValue {

  protected DeferredValue() {
  }

  @Override
  public String toString() {
    // The value is resolved again on every call, and a null result throws NullPointerException.
    return resolve().toString();
  }

  protected abstract Object resolve();
}
