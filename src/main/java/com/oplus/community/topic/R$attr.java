/*
 * Integer resource ids for this package's attributes, held in non-final static fields.
 */
package com.oplus.community.topic;

public final class R$attr {
  public static int snap_ids = 2130970904;

  public static int topicMotionLayout = 2130971279;

  private R$attr() {
  }
}
