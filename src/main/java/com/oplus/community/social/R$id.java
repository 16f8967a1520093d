/*
 * Lists integer view ids as public static fields. Because they are not final, they are not
 * compile-time constants: they are read at run time, cannot serve as switch case labels, and any
 * code can reassign them. The private constructor keeps the class from being instantiated.
 */
package com.oplus.community.social;

public final class R$id {
  public static int action_close_receive = 2131361876;

  public static int action_delete = 2131361880;

  public static int action_open_receive = 2131361890;

  public static int action_report = 2131361892;

  public static int all = 2131361919;

  public static int appBarLayout = 2131361937;

  public static int at = 2131361954;

  public static int barrier = 2131361983;

  public static int barrierHeader = 2131361984;

  public static int blockedGroup = 2131362002;

  /**
   * btn_add_sticker and buttonAddImage use different naming styles, so each must be referenced by
   * its exact spelling.
   */
  public static int btn_add_sticker = 2131362034;

  public static int buttonAddImage = 2131362086;

  public static int button_close = 2131362100;

  public static int button_follow = 2131362105;

  public static int button_send = 2131362117;

  public static int button_turn_on = 2131362121;

  public static int button_unfollow = 2131362123;

  public static int comments = 2131362254;

  public static int container = 2131362264;

  public static int content = 2131362266;

  public static int conversation_avatar = 2131362277;

  public static int conversation_message = 2131362278;

  public static int conversation_time = 2131362279;

  public static int coordinatorLayout = 2131362281;

  public static int divider = 2131362401;

  public static int empty_view = 2131362438;

  public static int header = 2131362647;

  public static int image = 2131362687;

  public static int input_layout = 2131362726;

  public static int input_text = 2131362727;

  /**
   * The likes, new_followers and normal groups each have a base id plus _avatar, _title and
   * _unread ids. notification has _avatar and _title but no _unread field here, and system_unread
   * stands alone.
   */
  public static int likes = 2131362881;

  public static int likes_avatar = 2131362882;

  public static int likes_title = 2131362883;

  public static int likes_unread = 2131362884;

  /**
   * message, message_content, message_title and msg_title are four separate ids. message_title and
   * msg_title have different values, so using one for the other finds a different view.
   */
  public static int message = 2131363044;

  public static int message_content = 2131363046;

  public static int message_title = 2131363047;

  public static int msg_title = 2131363069;

  public static int nav_graph_view_pager = 2131363109;

  public static int nested_nav_host_fragment_social = 2131363128;

  public static int new_followers = 2131363133;

  public static int new_followers_avatar = 2131363134;

  public static int new_followers_title = 2131363135;

  public static int new_followers_unread = 2131363136;

  public static int nickname = 2131363138;

  public static int normal = 2131363152;

  public static int normal_avatar = 2131363154;

  public static int normal_title = 2131363155;

  public static int normal_unread = 2131363156;

  public static int noticeContainer = 2131363159;

  public static int notification = 2131363160;

  public static int notification_avatar = 2131363162;

  public static int notification_title = 2131363168;

  public static int original = 2131363204;

  public static int original_content = 2131363205;

  public static int original_image = 2131363206;

  public static int progressBar = 2131363306;

  public static int progress_container = 2131363312;

  public static int recyclerView = 2131363347;

  public static int refresh_layout = 2131363353;

  public static int rejectedTips = 2131363354;

  public static int social = 2131363512;

  public static int state_layout = 2131363557;

  public static int stickerPanelView = 2131363573;

  public static int system_unread = 2131363598;

  public static int tab_container = 2131363607;

  public static int tab_scroll = 2131363612;

  public static int time = 2131363679;

  public static int toolbar = 2131363698;

  /**
   * top_divider is a separate id from divider, so referencing one in place of the other finds a
   * different view.
   */
  public static int top_divider = 2131363711;

  public static int tv_limit = 2131363832;

  public static int unread_count = 2131363955;

  public static int user_avatar = 2131363970;

  public static int warning = 2131364051;

  private R$id() {
  }
}
