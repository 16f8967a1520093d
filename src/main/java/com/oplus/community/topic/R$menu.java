/*
 * Integer resource id for one menu resource, held in a non-final static field.
 */
package com.oplus.community.topic;

public final class R$menu {
  public static int menu_topic_detail = 2131689494;

  private R$menu() {
  }
}
