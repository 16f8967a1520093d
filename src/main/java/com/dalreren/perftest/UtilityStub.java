/*
 * Offers one static method, noop, that does nothing when called.
 */
package com.dalreren.perftest;

public final class UtilityStub {

  public static void noop() {}

}
