/*
 * A growable list of primitive longs backed by an array. `get` checks the index against the
 * element count, not the array capacity.
 */
package com.dalreren.perftest;

import java.util.Arrays;

/**
 * not thread-safe
 */
@Stable
public final class LongList2 {

  private long[] elements;
  private int size = 0;

  public LongList2(int capacity) {
    elements = new long[capacity];
  }

  public void add(long element) {
    if (size == elements.length) {
      // Capacity doubles on growth. The `max` with 1 lets a list created with capacity 0 grow
      // 0→1→2→4.
      elements = Arrays.copyOf(elements, Math.max(size * 2, 1));
    }
    elements[size++] = element;
  }

  public void addAll(long[] values) {
    int target = size + values.length;
    if (target > elements.length) {
      // Growth covers at least the needed size. For example, length 4 and size 3 plus 10 values
      // grows the array to max(8, 13) = 13.
      elements = Arrays.copyOf(elements, Math.max(elements.length * 2, target));
    }
    System.arraycopy(values, 0, elements, size, values.length);
    size = target;
  }

  public long get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
    return elements[index];
  }

  public int size() {
    return size;
  }
}
