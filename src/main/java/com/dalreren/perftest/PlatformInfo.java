/*
 * Returns a constant package-name string, typed as Object, to callers.
 */
package com.dalreren.perftest;

public class PlatformInfo {
  public static Object getPlatformPackage() {
      return "com.heytap.appplatform";
  }
}
