/*
 * Holds the IDs of integer resources, each prefixed 0x7f0b. A field's value is the ID, not the
 * configured number.
 */
package com.ixlalor.mall.store;

public final class R$integer {
  /**
   * abc_config_activityDefaultDur is 0x7f0b0000, which is 2131427328 in decimal. Using the field
   * itself as a duration in milliseconds would give that large ID instead of the configured time.
   * Read the value through the resources first, for example with Resources.getInteger.
   */
  public static int abc_config_activityDefaultDur = 0x7f0b0000;

  public static int abc_config_activityShortDur = 0x7f0b0001;

  public static int app_bar_elevation_anim_duration = 0x7f0b0002;

  public static int bottom_sheet_slide_duration = 0x7f0b0005;

  public static int cancel_button_image_alpha = 0x7f0b0006;

  public static int config_tooltipAnimTime = 0x7f0b000a;

  public static int design_snackbar_text_max_lines = 0x7f0b0023;

  public static int design_tab_indicator_anim_duration_ms = 0x7f0b0024;

  public static int google_play_services_version = 0x7f0b0029;

  public static int hide_password_duration = 0x7f0b002e;

  public static int mtrl_badge_max_character_count = 0x7f0b0063;

  public static int mtrl_btn_anim_delay_ms = 0x7f0b0064;

  public static int mtrl_btn_anim_duration_ms = 0x7f0b0065;

  public static int mtrl_calendar_header_orientation = 0x7f0b0066;

  public static int mtrl_calendar_selection_text_lines = 0x7f0b0067;

  public static int mtrl_calendar_year_selector_span = 0x7f0b0068;

  public static int mtrl_card_anim_delay_ms = 0x7f0b0069;

  public static int mtrl_card_anim_duration_ms = 0x7f0b006a;

  public static int mtrl_chip_anim_duration = 0x7f0b006b;

  public static int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0074;

  public static int show_password_duration = 0x7f0b007e;

  public static int status_bar_notification_info_maxnum = 0x7f0b007f;

  private R$integer() {}
}
