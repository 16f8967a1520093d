/*
 * Holds the integer view id for buttonMotionPhoto as a mutable static field.
 */
package com.oplus.community.motion.view;

public final class R$id {
  public static int buttonMotionPhoto = 2131362091;

  private R$id() {
  }
}
