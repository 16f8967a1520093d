/*
 * Holds DEFAULT_LIMIT, set to 30 once when the class initializes.
 */
package com.dalreren.perftest;

public class Defaults {
  public static final int DEFAULT_LIMIT;

  static {
      DEFAULT_LIMIT = 30;
  }
}
