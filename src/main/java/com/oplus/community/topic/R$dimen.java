/*
 * Integer resource ids for two dimension resources, held in non-final static fields.
 */
package com.oplus.community.topic;

public final class R$dimen {
  public static int config_cover_brightness_factor = 2131165473;

  public static int topic_detail_content_top_round = 2131169441;

  private R$dimen() {
  }
}
