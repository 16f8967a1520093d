/*
 * Holds four public static dimension resource handles, named for bullet and number span spacing.
 */
package com.oplus.richtext.core;

public final class R$dimen {
  public static int bullet_span_gap_width = 2131165414;

  public static int bullet_span_padding = 2131165415;

  public static int bullet_span_radius = 2131165416;

  public static int number_span_leading_margin = 2131169135;

  private R$dimen() {
  }
}
