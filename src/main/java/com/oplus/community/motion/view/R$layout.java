/*
 * Holds the integer layout id for button_motion_photo as a mutable static field.
 */
package com.oplus.community.motion.view;

public final class R$layout {
  public static int button_motion_photo = 2131558517;

  private R$layout() {
  }
}
