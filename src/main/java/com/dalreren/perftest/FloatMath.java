package com.dalreren.perftest;

/** Float math helpers. */
public class FloatMath {

  /** Returns the absolute value of the given value. */
  public static float abs(float v) {
    return v > 0 ? v : -v;
  }

  /** Returns the square root of the given value. */
  public static float sqrt(float v) {
    return (float) StrictMath.sqrt(v);
  }

  /** Returns the smaller of two values. */
  public static float min(float a, float b) {
    return a < b ? a : b;
  }
}
