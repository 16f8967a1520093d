/*
 * Integer resource ids for two XML resources, held in non-final static fields.
 */
package com.oplus.community.topic;

public final class R$xml {
  public static int topic_detail_top_bar_scene = 2132279312;

  public static int topic_list_top_bar_scene = 2132279313;

  private R$xml() {
  }
}
