/*
 * Instances can be built only through Builder, whose build passes the comparison minValue <=
 * maxValue to com.google.common.base.e.d before calling the private constructor. equals and
 * hashCode both use all four fields, so instances work as map keys. Each field also has a string
 * key from ClassLoaders.toKey, indexed 0 to 3 in field order.
 */
package com.dalreren.perftest;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Immutable value holding an id, a lower and an upper bound, and an optional label.
 */
public final class IntRangeSpec {

  /** A default instance of {@link IntRangeSpec}. */
  public static final IntRangeSpec DEFAULT = new Builder(0).build();

  private static final String ID_KEY = ClassLoaders.toKey(0);
  private static final String MIN_VALUE_KEY = ClassLoaders.toKey(1);
  private static final String MAX_VALUE_KEY = ClassLoaders.toKey(2);
  private static final String LABEL_KEY = ClassLoaders.toKey(3);

  /**
   * Fixed by the Builder constructor and never changed afterwards.
   */
  public final int id;

  /** The lower bound; never greater than {@link #maxValue}. */
  @IntRange(from = 0)
  public final int minValue;

  /** The upper bound. */
  @IntRange(from = 0)
  public final int maxValue;

  /**
   * May be null. equals uses Objects.equals, so two null labels compare equal.
   */
  @Nullable public final String label;

  /**
   * Copies ints and a string reference, so later Builder changes do not affect an instance already
   * built.
   */
  private IntRangeSpec(Builder builder) {
    this.id = builder.id;
    this.minValue = builder.minValue;
    this.maxValue = builder.maxValue;
    this.label = builder.label;
  }

  /** Builder */
  public static final class Builder {

    private final int id;
    private int minValue;
    private int maxValue;
    @Nullable private String label;

    /**
     * minValue and maxValue start at 0, so building with no setters gives the range 0..0, as
     * DEFAULT does.
     */
    public Builder(int id) {
      this.id = id;
    }

    public Builder setMinValue(@IntRange(from = 0) int minValue) {
      this.minValue = minValue;
      return this;
    }

    public Builder setMaxValue(@IntRange(from = 0) int maxValue) {
      this.maxValue = maxValue;
      return this;
    }

    public IntRangeSpec build() {
      // The comparison happens only here, so setters may be called in any order. For example,
      // setMinValue(7) and then setMaxValue(9) gives 7 <= 9 at build time.
      com.google.common.base.e.d(minValue <= maxValue);
      return new IntRangeSpec(this);
    }
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof IntRangeSpec)) {
      return false;
    }

    IntRangeSpec that = (IntRangeSpec) object;
    return id == that.id
        && minValue == that.minValue
        && maxValue == that.maxValue
        && Objects.equals(label, that.label);
  }

  @Override
  public int hashCode() {
    // Uses the 17/31 scheme, with a null label contributing 0. For DEFAULT (0, 0, 0, null): 17
    // becomes 527, 16337, 506447, then 15699857.
    int result = 17;
    result = 31 * result + id;
    result = 31 * result + minValue;
    result = 31 * result + maxValue;
    result = 31 * result + (label == null ? 0 : label.hashCode());
    return result;
  }
}
