/*
 * Holds the single navigation graph resource id for the social package.
 */
package com.oplus.community.social;

public final class R$navigation {
  public static int nav_graph_social = 2131820548;

  private R$navigation() {
  }
}
