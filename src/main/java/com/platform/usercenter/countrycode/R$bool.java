/*
 * Maps boolean resource names to the integer IDs that Android boolean lookups take. A field holds
 * only the ID, and the true or false value itself is read from the resources at runtime. Every
 * field uses type byte 0x04: for example, 0x7f04000d has entry index 0x000d.
 */
package com.platform.usercenter.countrycode;

public final class R$bool {
    public static int abc_action_bar_embed_tabs = 0x7f040000;
    public static int abc_config_actionMenuItemAllCaps = 0x7f040001;
    public static int config_materialPreferenceIconSpaceReserved = 0x7f040002;
    public static int coui_blur_enable = 0x7f040004;
    public static int coui_button_anim_enable = 0x7f040005;
    public static int coui_config_actionMenuItemAllCaps = 0x7f040006;
    public static int coui_support_elegant_text_height = 0x7f040007;
    public static int coui_switch_theme_enable = 0x7f040008;
    public static int is_coui_bottom_sheet_dialog_in_big_screen = 0x7f04000d;
    public static int is_coui_bottom_sheet_ime_adjust_in_constraint_layout = 0x7f04000e;
    public static int is_ignore_nav_height_in_panel_ime_adjust = 0x7f040010;
    public static int mtrl_btn_textappearance_all_caps = 0x7f040018;
    public static int show_direction_normal = 0x7f040019;


    /**
     * The private constructor prevents instances from being created.
     */
    private R$bool() {}
}
