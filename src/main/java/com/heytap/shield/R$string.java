/*
 * Holds the resource id for app_name; the class cannot be instantiated.
 */
package com.heytap.shield;

public final class R$string {
  public static int app_name = 0x7f140034;

  private R$string() {}
}
