/*
 * Four attribute ids; R$styleable.ChatImageView holds the same four values in this order.
 */
package com.oplus.community.social;

public final class R$attr {
  public static int maxHeight = 2130970532;

  public static int maxWidth = 2130970541;

  public static int minHeight = 2130970556;

  public static int minWidth = 2130970562;

  private R$attr() {
  }
}
