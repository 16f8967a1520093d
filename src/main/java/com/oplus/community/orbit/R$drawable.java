/*
 * Holds twelve int identifiers for tab drawables. Each of the home, discover, message and profile
 * tabs gets a selector background, an outline icon and a filled icon.
 */
package com.oplus.community.orbit;

public final class R$drawable {
  /**
   * The private constructor prevents instances, so the fields are only reached statically.
   */
  private R$drawable() {
  }

  public static int bg_tab_discover_selector = 2131231593;

  public static int bg_tab_home_selector = 2131231594;

  public static int bg_tab_message_selector = 2131231595;

  public static int bg_tab_profile_selector = 2131231596;

  public static int ic_tab_discover = 2131232327;

  public static int ic_tab_discover_fill = 2131232328;

  public static int ic_tab_home = 2131232331;

  public static int ic_tab_home_fill = 2131232332;

  public static int ic_tab_message = 2131232333;

  public static int ic_tab_message_fill = 2131232334;

  public static int ic_tab_profile = 2131232337;

  public static int ic_tab_profile_fill = 2131232338;
}
