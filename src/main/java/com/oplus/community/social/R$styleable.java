/*
 * Attribute index table for ChatImageView: each _index field is a position in the array, so
 * ChatImageView_minHeight, which is 2, selects the value equal to R$attr.minHeight.
 */
package com.oplus.community.social;

public final class R$styleable {
  public static int[] ChatImageView = new int[] {2130970532, 2130970541, 2130970556, 2130970562};

  public static int ChatImageView_maxHeight = 0;

  public static int ChatImageView_maxWidth = 1;

  public static int ChatImageView_minHeight = 2;

  public static int ChatImageView_minWidth = 3;

  private R$styleable() {
  }
}
