/*
 * Maps each animation and interpolator resource name to the integer ID that Android resource APIs
 * take, so code can refer to a fade, slide or similar animation by a Java field instead of a
 * literal number. Every member is a static int holding one ID, and callers read a field and pass
 * it to a loader that accepts an animation ID. The IDs follow the standard Android 0xPPTTEEEE
 * layout: a package byte, a type byte, then an entry index.
 */
package com.platform.usercenter.countrycode;

public final class R$anim {
    /**
     * The fields are static but not final, so they are not compile-time constants. Java will not
     * inline them into callers, and they cannot appear as case labels in a switch, so compare them
     * with if/else instead. For example, 0x7f010000 splits into package byte 0x7f, type byte 0x01
     * (shared by every field in this class) and entry index 0x0000.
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
     * The entry index jumps from 0x000b to 0x000e here and skips again further down, so a value
     * cannot be worked out from a field's position. Always read the field itself.
     */
    public static int android_decelerate_quint = 0x7f01000e;
    public static int android_grow_fade_in = 0x7f01000f;
    public static int android_shrink_fade_out = 0x7f010010;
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
    /**
     * Several coui entries name interpolators rather than animations, yet they share type byte
     * 0x01 with the animations, so an ID alone does not tell which kind a caller expects. The
     * names are listed in alphabetical order, and their IDs rise with that order.
     */
    public static int coui_close_slide_enter = 0x7f01003e;
    public static int coui_close_slide_enter_alpha_interpolator = 0x7f01003f;
    public static int coui_close_slide_enter_noalpha = 0x7f010040;
    public static int coui_close_slide_enter_translate_interpolator = 0x7f010041;
    public static int coui_close_slide_exit = 0x7f010042;
    public static int coui_close_slide_exit_alpha_interpolator = 0x7f010043;
    public static int coui_close_slide_exit_translate_interpolator = 0x7f010044;
    public static int coui_curve_opacity_inout = 0x7f010045;
    public static int coui_decelerate_cubic = 0x7f010046;
    public static int coui_ease = 0x7f010049;
    public static int coui_ease_in = 0x7f01004a;
    public static int coui_ease_move = 0x7f01004b;
    public static int coui_ease_out = 0x7f01004c;
    public static int coui_fade_in_fast = 0x7f01004d;
    public static int coui_fade_out_fast = 0x7f01004e;
    public static int coui_grow_fade_in_from_bottom = 0x7f01004f;
    public static int coui_linear = 0x7f010051;
    public static int coui_open_slide_alpha_interpolator = 0x7f010052;
    public static int coui_open_slide_enter = 0x7f010053;
    public static int coui_open_slide_enter_translate_interpolator = 0x7f010054;
    public static int coui_open_slide_exit = 0x7f010055;
    public static int coui_open_slide_exit_noalpha = 0x7f010056;
    public static int coui_open_slide_exit_translate_interpolator = 0x7f010057;
    public static int coui_open_slide_translate_interpolator = 0x7f010058;
    public static int coui_popup_list_enter = 0x7f010059;
    public static int coui_popup_list_exit = 0x7f01005a;
    public static int coui_push_down_exit = 0x7f01005b;
    public static int coui_push_down_exit_activitydialog = 0x7f01005c;
    public static int coui_push_down_interpolator = 0x7f01005d;
    public static int coui_push_up_enter_activitydialog = 0x7f01005e;
    public static int coui_push_up_interpolator = 0x7f01005f;
    public static int coui_shrink_fade_out_from_bottom = 0x7f010060;
    public static int coui_slide_interpolator = 0x7f010061;
    public static int coui_task_close_slide_enter = 0x7f010062;
    public static int coui_task_close_slide_exit = 0x7f010063;
    public static int coui_task_open_slide_enter = 0x7f010064;
    public static int coui_task_open_slide_exit = 0x7f010065;
    public static int coui_task_scale_down = 0x7f010066;
    public static int coui_task_scale_up = 0x7f010067;
    public static int coui_task_slide = 0x7f010068;
    public static int coui_zoom_fade_enter = 0x7f010069;
    public static int design_bottom_sheet_slide_in = 0x7f01006e;
    public static int design_bottom_sheet_slide_out = 0x7f01006f;
    public static int design_snackbar_in = 0x7f010070;
    public static int design_snackbar_out = 0x7f010071;
    public static int fragment_fast_out_extra_slow_in = 0x7f01007a;
    public static int interpolator_panel = 0x7f01007b;
    public static int mtrl_bottom_sheet_slide_in = 0x7f010088;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010089;
    public static int mtrl_card_lowers_interpolator = 0x7f01008a;


    /**
     * The private constructor blocks instantiation, so the class only serves as a holder for the
     * static IDs above.
     */
    private R$anim() {}
}
