package com.dalreren.perftest;

import java.util.ListIterator;

/** A {@code ListIterator} that supports neither {@code set} nor {@code add}. */
public abstract class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E> {

  /**
   * Subclasses provide navigation. set and add are final, so no subclass can re-enable mutation.
   */
  protected ReadOnlyListIterator() {}
  /**
   * Unsupported operation.
   *
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void set(E e) {
    throw new UnsupportedOperationException();
  }

  /**
   * Unsupported operation.
   *
   * @throws UnsupportedOperationException always
   */
  @Deprecated
  @Override
  public final void add(E e) {
    throw new UnsupportedOperationException();
  }
}
