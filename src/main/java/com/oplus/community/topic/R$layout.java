/*
 * Integer resource ids for eleven layouts, held in non-final static fields. The data binding
 * mapper in this package refers, through R.layout, to layouts with these same eleven names.
 */
package com.oplus.community.topic;

public final class R$layout {
  public static int activity_topic_detail = 2131558456;

  public static int activity_topic_list = 2131558457;

  public static int fragment_search_topic = 2131558821;

  public static int fragment_search_topic_history = 2131558822;

  public static int fragment_search_topic_recommend = 2131558823;

  public static int fragment_search_topic_result = 2131558824;

  public static int fragment_topic_category = 2131558835;

  public static int item_search_topic = 2131558887;

  public static int item_topic = 2131558896;

  public static int topic_detail_header = 2131559219;

  public static int topic_list_header = 2131559220;

  private R$layout() {
  }
}
