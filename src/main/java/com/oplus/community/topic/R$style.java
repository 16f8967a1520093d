/*
 * Integer resource ids for three styles and themes, held in non-final static fields.
 */
package com.oplus.community.topic;

public final class R$style {
  public static int Theme_Topic_AppBarOverlay = 2132084010;

  public static int Theme_Topic_PopupOverlay = 2132084011;

  public static int TopicTheme = 2132084136;

  private R$style() {
  }
}
