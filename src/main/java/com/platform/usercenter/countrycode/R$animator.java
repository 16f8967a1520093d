/*
 * Maps animator resource names to integer IDs, held in static int fields that callers read and
 * pass to Android APIs that take an animator ID. The private constructor blocks instantiation.
 * Every field shares type byte 0x02: for example, 0x7f020004 splits into package 0x7f, type 0x02
 * and entry 0x0004.
 */
package com.platform.usercenter.countrycode;

public final class R$animator {
    /**
     * The fields are not final, so they are not compile-time constants and cannot serve as switch
     * case labels. Each read happens at runtime.
     */
    public static int design_appbar_state_list_animator = 0x7f020004;
    public static int design_fab_hide_motion_spec = 0x7f020005;
    public static int design_fab_show_motion_spec = 0x7f020006;
    public static int fragment_close_enter = 0x7f020007;
    public static int fragment_close_exit = 0x7f020008;
    public static int fragment_fade_enter = 0x7f020009;
    public static int fragment_fade_exit = 0x7f02000a;
    public static int fragment_open_enter = 0x7f02000b;
    public static int fragment_open_exit = 0x7f02000c;
    /**
     * The entry index jumps from 0x000c to 0x000e here, so an ID cannot be derived by counting
     * fields.
     */
    public static int m3_btn_elevated_btn_state_list_anim = 0x7f02000e;
    public static int m3_btn_state_list_anim = 0x7f02000f;
    public static int m3_card_elevated_state_list_anim = 0x7f020010;
    public static int m3_card_state_list_anim = 0x7f020011;
    public static int m3_chip_state_list_anim = 0x7f020012;
    public static int m3_elevated_chip_state_list_anim = 0x7f020013;
    public static int mtrl_btn_state_list_anim = 0x7f02001d;
    public static int mtrl_btn_unelevated_state_list_anim = 0x7f02001e;
    public static int mtrl_card_state_list_anim = 0x7f02001f;
    public static int mtrl_chip_state_list_anim = 0x7f020020;
    public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020021;
    public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020022;
    public static int mtrl_extended_fab_hide_motion_spec = 0x7f020023;
    public static int mtrl_extended_fab_show_motion_spec = 0x7f020024;
    public static int mtrl_extended_fab_state_list_animator = 0x7f020025;
    public static int mtrl_fab_hide_motion_spec = 0x7f020026;
    public static int mtrl_fab_show_motion_spec = 0x7f020027;
    public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020028;
    public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020029;


    private R$animator() {}
}
