/*
 * Holds six int identifiers for navigation graphs. The nav_graph_ names also exist in the view id
 * holder with different values, so they are not interchangeable.
 */
package com.oplus.community.orbit;

public final class R$navigation {
  private R$navigation() {
  }

  public static int nav_graph_discover = 2131820544;

  public static int nav_graph_home = 2131820545;

  public static int nav_graph_main = 2131820546;

  public static int nav_graph_profile = 2131820547;

  public static int nav_graph_social = 2131820548;

  public static int verify_sys_basic = 2131820549;
}
