/*
 * Integer resource id for one string resource, held in a non-final static field.
 */
package com.oplus.community.topic;

public final class R$string {
  public static int title_activity_topic_detail = 2132018935;

  private R$string() {
  }
}
