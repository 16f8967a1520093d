/*
 * Maps each animation resource name to the integer ID that Android resource calls, such as loading
 * an animation, take. The class holds only static int fields and no logic. Every value shares the
 * prefix 0x7f01 and differs only in its low 16 bits, and the values rise in the alphabetical order
 * of the field names. Callers read a field and pass it on; nothing here loads or checks the
 * animation itself.
 */
package com.ixlalor.mall.store;

/**
 * The class is final and has only static members, so code uses it by name, as in R$anim.fade_in,
 * and cannot subclass it.
 */
public final class R$anim {
  /**
   * The fields are public static but not final, so they are not compile-time constants. A switch
   * case label cannot use them, so code that compares against one needs if tests instead. For
   * example, the value 0x7f010000 is 2130771968 in decimal.
   */
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  /**
   * The IDs are not contiguous: abc_tooltip_exit is 0x7f01000b but anim_popup_enter is 0x7f010011,
   * a step of 6. Never compute one ID by adding an offset to another.
   */
  public static int anim_popup_enter = 0x7f010011;

  public static int anim_popup_exit = 0x7f010012;

  public static int bottom_hide = 0x7f010026;

  public static int bottom_semi_hide = 0x7f010027;

  public static int bottom_semi_show = 0x7f010028;

  public static int bottom_show = 0x7f010029;

  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01002a;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01002b;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01002c;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01002d;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01002e;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01002f;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010030;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010031;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010032;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010033;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010034;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010035;

  public static int design_bottom_sheet_slide_in = 0x7f01006e;

  public static int design_bottom_sheet_slide_out = 0x7f01006f;

  public static int design_snackbar_in = 0x7f010070;

  public static int design_snackbar_out = 0x7f010071;

  public static int dialog_fade_in = 0x7f010072;

  public static int dialog_fade_out = 0x7f010073;

  public static int fade_in = 0x7f010074;

  public static int fade_in_from_bottom = 0x7f010075;

  public static int fade_in_splash = 0x7f010076;

  public static int fade_out = 0x7f010077;

  public static int fade_out_splash = 0x7f010078;

  public static int fade_out_to_bottom = 0x7f010079;

  public static int fragment_fast_out_extra_slow_in = 0x7f01007a;

  public static int mtrl_bottom_sheet_slide_in = 0x7f010088;

  public static int mtrl_bottom_sheet_slide_out = 0x7f010089;

  public static int mtrl_card_lowers_interpolator = 0x7f01008a;

  public static int no_animation = 0x7f01008f;

  public static int slide_in_from_left = 0x7f010093;

  public static int slide_in_from_right = 0x7f010094;

  public static int slide_out_to_bottom = 0x7f010095;

  public static int slide_out_to_left = 0x7f010096;

  public static int slide_out_to_right = 0x7f010097;

  public static int slide_right_in = 0x7f010098;

  public static int slide_right_out = 0x7f010099;

  /**
   * Each enter name here has its exit partner at the next ID, for example 0x7f0100a5 and
   * 0x7f0100a6. That pairing comes from name order alone, so code should not rely on it.
   */
  public static int window_bottom_right_popup_enter = 0x7f0100a5;

  public static int window_bottom_right_popup_exit = 0x7f0100a6;

  public static int window_tip_bottom_left_popup_enter = 0x7f0100a7;

  public static int window_tip_bottom_left_popup_exit = 0x7f0100a8;

  public static int window_tip_bottom_right_popup_enter = 0x7f0100a9;

  public static int window_tip_bottom_right_popup_exit = 0x7f0100aa;

  public static int window_tip_left_popup_enter = 0x7f0100ab;

  public static int window_tip_left_popup_exit = 0x7f0100ac;

  public static int window_tip_top_left_popup_enter = 0x7f0100ad;

  public static int window_tip_top_left_popup_exit = 0x7f0100ae;

  public static int window_tip_top_right_popup_enter = 0x7f0100af;

  public static int window_tip_top_right_popup_exit = 0x7f0100b0;

  /**
   * The private constructor blocks instances, so all access goes through the static fields.
   */
  private R$anim() {}
}
