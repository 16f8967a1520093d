/*
 * Holds nineteen int identifiers for views and navigation destinations, among them bottom_nav,
 * main_nav_host_fragment, entries named home, discover, social and profile, and the nav_graph_
 * destinations. Their values differ from the same-named fields in the navigation holder, so the
 * two cannot be swapped.
 */
package com.oplus.community.orbit;

public final class R$id {
  private R$id() {
  }

  public static int app_upgrade_fragment = 2131361940;

  public static int bottom_nav = 2131362016;

  public static int discover = 2131362397;

  public static int fab = 2131362516;

  public static int fragment_verify_main = 2131362618;

  public static int home = 2131362660;

  public static int mainFragment = 2131362962;

  public static int main_nav_host_fragment = 2131362964;

  public static int nav_graph_discover = 2131363104;

  public static int nav_graph_home = 2131363105;

  public static int nav_graph_main = 2131363106;

  public static int nav_graph_profile = 2131363107;

  public static int nav_graph_social = 2131363108;

  public static int nav_graph_view_pager = 2131363109;

  public static int nav_verify = 2131363111;

  public static int profile = 2131363302;

  public static int root_layout = 2131363385;

  public static int social = 2131363512;

  public static int viewPager = 2131364015;
}
