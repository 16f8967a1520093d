/*
 * Maps string resource names to integer identifiers through static int fields, with no methods
 * beyond a private constructor. Callers read a field and pass the number to whatever looks up the
 * text.
 */
package com.ixlalor.search.service;

public final class R$string {
    /**
     * Because the only constructor is private, no outside code can create an instance.
     */
    private R$string() {}

    /**
     * As in the layout table, these fields are mutable statics rather than final constants. Every
     * value starts with 0x7f14, which keeps them apart from the 0x7f0d layout values.
     */
    public static int abc_action_bar_home_description = 0x7f140001;
    public static int abc_action_bar_up_description = 0x7f140002;
    public static int abc_action_menu_overflow_description = 0x7f140003;
    public static int abc_action_mode_done = 0x7f140004;
    public static int abc_activity_chooser_view_see_all = 0x7f140005;
    public static int abc_activitychooserview_choose_application = 0x7f140006;
    public static int abc_capital_off = 0x7f140007;
    public static int abc_capital_on = 0x7f140008;
    public static int abc_menu_alt_shortcut_label = 0x7f140009;
    public static int abc_menu_ctrl_shortcut_label = 0x7f14000a;
    public static int abc_menu_delete_shortcut_label = 0x7f14000b;
    public static int abc_menu_enter_shortcut_label = 0x7f14000c;
    public static int abc_menu_function_shortcut_label = 0x7f14000d;
    public static int abc_menu_meta_shortcut_label = 0x7f14000e;
    public static int abc_menu_shift_shortcut_label = 0x7f14000f;
    public static int abc_menu_space_shortcut_label = 0x7f140010;
    public static int abc_menu_sym_shortcut_label = 0x7f140011;
    public static int abc_prepend_shortcut_label = 0x7f140012;
    public static int abc_search_hint = 0x7f140013;
    public static int abc_searchview_description_clear = 0x7f140014;
    public static int abc_searchview_description_query = 0x7f140015;
    public static int abc_searchview_description_search = 0x7f140016;
    public static int abc_searchview_description_submit = 0x7f140017;
    public static int abc_searchview_description_voice = 0x7f140018;
    public static int abc_shareactionprovider_share_with = 0x7f140019;
    public static int abc_shareactionprovider_share_with_application = 0x7f14001a;
    public static int abc_toolbar_collapse_description = 0x7f14001b;
    /**
     * After 0x7f14001b the sequence skips ahead to 0x7f14054e and then 0x7f14057b, so the values
     * still increase but leave gaps between them.
     */
    public static int search_menu_title = 0x7f14054e;
    public static int status_bar_notification_info_overflow = 0x7f14057b;
}
