/*
 * Integer resource ids for the views and other named items this package refers to by id. The
 * fields are public static but not final, so they are not compile-time constants. Readers load the
 * current value at run time, and the values cannot serve as case labels in a switch.
 */
package com.oplus.community.topic;

public final class R$id {
  /**
   * Each field holds a distinct value; compare ids through these fields rather than by their
   * numeric order.
   */
  public static int action_go_topic_center = 2131361883;

  public static int action_share = 2131361893;

  public static int action_unfollow = 2131361897;

  public static int app_bar = 2131361938;

  public static int buttonClear = 2131362087;

  public static int buttonFollow = 2131362089;

  public static int cancel = 2131362130;

  public static int chipGroupHistory = 2131362175;

  public static int collapsed = 2131362236;

  public static int content_layout = 2131362270;

  public static int divider = 2131362401;

  public static int expanded = 2131362512;

  public static int fab = 2131362516;

  public static int flow_of_count = 2131362591;

  public static int foldUp = 2131362592;

  public static int headerLayout = 2131362648;

  public static int imageCover = 2131362690;

  public static int labelHistory = 2131362843;

  public static int layout_notice = 2131362866;

  public static int list = 2131362895;

  public static int ll_topic_container = 2131362924;

  public static int quick_delete = 2131363323;

  public static int recycler_view = 2131363348;

  public static int refreshLayout = 2131363351;

  public static int search_view = 2131363448;

  public static int sortGroup = 2131363515;

  public static int sort_bar = 2131363516;

  public static int state_layout = 2131363557;

  public static int stuffing = 2131363581;

  public static int subtitle = 2131363587;

  public static int tabLayout = 2131363602;

  public static int tabs = 2131363614;

  public static int threadCount = 2131363673;

  public static int title = 2131363684;

  public static int toolbar = 2131363698;

  public static int toolbarScrim = 2131363701;

  public static int toolbar_layout = 2131363703;

  public static int topicCover = 2131363713;

  public static int tv_search_empty_tips = 2131363877;

  public static int viewPager = 2131364015;

  public static int visitedCount = 2131364037;

  /**
   * The private constructor keeps the class from being instantiated; it only groups the static
   * fields.
   */
  private R$id() {
  }
}
