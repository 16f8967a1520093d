/*
 * Maps integer-resource names to resource ids, each a public static int that code passes to
 * Resources.getInteger to get the configured number, so a field is a lookup key and not the number
 * itself. Every id here shares the 0x7f0b prefix, each is distinct, and the ids rise in the same
 * order as the field names. Because the fields are not final, callers read them at run time rather
 * than having them inlined, and none can be used as a switch case label.
 */
package com.platform.usercenter.sdk.captcha;

public final class R$integer {
    /**
     * Example: this field holds the id 0x7f0b0000, and the number it names comes only from
     * Resources.getInteger(R$integer.abc_config_activityDefaultDur).
     */
    public static int abc_config_activityDefaultDur = 0x7f0b0000;
    public static int abc_config_activityShortDur = 0x7f0b0001;
    public static int app_bar_elevation_anim_duration = 0x7f0b0002;
    public static int bottom_sheet_slide_duration = 0x7f0b0005;
    public static int cancel_button_image_alpha = 0x7f0b0006;
    public static int config_navAnimTime = 0x7f0b0009;
    public static int config_tooltipAnimTime = 0x7f0b000a;
    /**
     * The six ...Identifier entries take consecutive ids 0x7f0b000b to 0x7f0b0010, one per field
     * in name order.
     */
    public static int couiBlueIdentifier = 0x7f0b000b;
    public static int couiGreenIdentifier = 0x7f0b000c;
    public static int couiOrangeIdentifier = 0x7f0b000d;
    public static int couiRedIdentifier = 0x7f0b000e;
    public static int couiSkyBlueIdentifier = 0x7f0b000f;
    public static int couiYellowIdentifier = 0x7f0b0010;
    public static int coui_backgroundDimAmount = 0x7f0b0019;
    public static int coui_shadow_color_float_btn = 0x7f0b001a;
    public static int coui_shadow_color_lv1 = 0x7f0b001b;
    public static int coui_shadow_color_lv2 = 0x7f0b001c;
    public static int coui_shadow_color_lv3 = 0x7f0b001d;
    public static int coui_shadow_color_lv4 = 0x7f0b001e;
    public static int coui_shadow_color_lv5 = 0x7f0b001f;
    public static int design_snackbar_text_max_lines = 0x7f0b0023;
    public static int design_tab_indicator_anim_duration_ms = 0x7f0b0024;
    public static int hide_password_duration = 0x7f0b002e;
    public static int m3_btn_anim_delay_ms = 0x7f0b003b;
    public static int m3_btn_anim_duration_ms = 0x7f0b003c;
    public static int m3_card_anim_delay_ms = 0x7f0b003d;
    public static int m3_card_anim_duration_ms = 0x7f0b003e;
    public static int m3_chip_anim_duration = 0x7f0b003f;
    public static int m3_sys_motion_path = 0x7f0b0050;
    public static int material_motion_duration_long_1 = 0x7f0b005b;
    public static int material_motion_duration_long_2 = 0x7f0b005c;
    public static int material_motion_duration_medium_1 = 0x7f0b005d;
    public static int material_motion_duration_medium_2 = 0x7f0b005e;
    public static int material_motion_duration_short_1 = 0x7f0b005f;
    public static int material_motion_duration_short_2 = 0x7f0b0060;
    public static int material_motion_path = 0x7f0b0061;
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
    /**
     * These three entries sit at consecutive ids 0x7f0b0075 to 0x7f0b0077, and each stored value
     * still has to be fetched with getInteger.
     */
    public static int mtrl_view_gone = 0x7f0b0075;
    public static int mtrl_view_invisible = 0x7f0b0076;
    public static int mtrl_view_visible = 0x7f0b0077;
    public static int show_password_duration = 0x7f0b007e;
    public static int status_bar_notification_info_maxnum = 0x7f0b007f;

    /**
     * The private constructor blocks instances from other classes, so access goes through the
     * class name.
     */
    private R$integer() { }
}
