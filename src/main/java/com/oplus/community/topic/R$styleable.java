/*
 * TopicMotionLayout holds one attribute id, equal to R$attr.snap_ids, and
 * TopicMotionLayout_snap_ids gives its index, 0.
 */
package com.oplus.community.topic;

public final class R$styleable {
  public static int[] TopicMotionLayout = new int[] {
    2130970904
  };

  public static int TopicMotionLayout_snap_ids = 0;

  private R$styleable() {
  }
}
