package com.dalreren.perftest;

import androidx.annotation.Nullable;

/**
 * A pair of int values.
 *
 * <p>{@link #UNSPECIFIED} can be used for the whole pair or individually on any of the values to
 * indicate it is not specified.
 */
@Stable
public final class IntPair {

  /** A pair (-1, -1). */
  public static final IntPair UNSPECIFIED = new IntPair(-1, -1);
  /** A pair (0, 0). */
  public static final IntPair ZERO = new IntPair(0, 0);

  private static final String FIELD_FIRST = KeyUtil.intToKey(0);
  private static final String FIELD_SECOND = KeyUtil.intToKey(1);

  private final int first;
  private final int second;

  public IntPair(int first, int second) {
    // The condition holds only when each value is -1 or at least 0. For example, (-2, 0) makes it
    // false.
    com.google.common.base.e.d((first == -1 || first >= 0) && (second == -1 || second >= 0));
    this.first = first;
    this.second = second;
  }

  /** The second int value. */
  public int getSecond() {
    return second;
  }

  /** The first int value. */
  public int getFirst() {
    return first;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == null) {
      return false;
    }
    if (this == o) {
      return true;
    }

    if (o instanceof IntPair) {
      IntPair intPair = (IntPair) o;
      return first == intPair.first && second == intPair.second;
    }

    return false;
  }

  @Override
  public int hashCode() {
    // Rotates first by 16 bits and XORs in second. For example, (1, 2) hashes to 0x10002 and (2,
    // 1) to 0x20001, so swapped pairs differ.
    return second ^ ((first << 16) | (first >>> 16));
  }

  @Override
  public String toString() {
    // Prints width-by-height style text: (3, 4) gives "3x4" and UNSPECIFIED gives "-1x-1".
    return first + "x" + second;
  }
}
