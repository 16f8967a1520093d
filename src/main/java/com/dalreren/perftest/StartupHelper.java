/*
 * Offers a static init whose body is empty, so calling it does nothing.
 */
package com.dalreren.perftest;

public final class StartupHelper {

  public static void init() {

  }
}
