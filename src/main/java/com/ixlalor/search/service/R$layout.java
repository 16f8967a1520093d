/*
 * Holds integer identifiers for layout resources as static fields, one per name, with no behaviour
 * of its own. Other code reads a field to get the number it passes wherever a layout is wanted.
 * Since its only constructor is private, the class cannot be instantiated from outside and carries
 * no state beyond these fields.
 */
package com.ixlalor.search.service;

public final class R$layout {
    /**
     * A private constructor stops other classes from creating instances, so access goes through
     * the static fields alone.
     */
    private R$layout() {}

    /**
     * The fields are public static but not final, so they are not compile-time constants. Readers
     * get the current value instead of a copy inlined at compile time, and any class could
     * reassign one.
     */
    public static int abc_action_bar_title_item = 0x7f0d0000;
    public static int abc_action_bar_up_container = 0x7f0d0001;
    public static int abc_action_menu_item_layout = 0x7f0d0002;
    public static int abc_action_menu_layout = 0x7f0d0003;
    public static int abc_action_mode_bar = 0x7f0d0004;
    public static int abc_action_mode_close_item_material = 0x7f0d0005;
    public static int abc_activity_chooser_view = 0x7f0d0006;
    public static int abc_activity_chooser_view_list_item = 0x7f0d0007;
    public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;
    public static int abc_alert_dialog_material = 0x7f0d0009;
    public static int abc_alert_dialog_title_material = 0x7f0d000a;
    public static int abc_cascading_menu_item_layout = 0x7f0d000b;
    public static int abc_dialog_title_material = 0x7f0d000c;
    public static int abc_expanded_menu_layout = 0x7f0d000d;
    public static int abc_list_menu_item_checkbox = 0x7f0d000e;
    public static int abc_list_menu_item_icon = 0x7f0d000f;
    public static int abc_list_menu_item_layout = 0x7f0d0010;
    public static int abc_list_menu_item_radio = 0x7f0d0011;
    public static int abc_popup_menu_header_item_layout = 0x7f0d0012;
    public static int abc_popup_menu_item_layout = 0x7f0d0013;
    public static int abc_screen_content_include = 0x7f0d0014;
    public static int abc_screen_simple = 0x7f0d0015;
    public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;
    public static int abc_screen_toolbar = 0x7f0d0017;
    public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;
    public static int abc_search_view = 0x7f0d0019;
    public static int abc_select_dialog_material = 0x7f0d001a;
    public static int abc_tooltip = 0x7f0d001b;
    /**
     * Every value here shares the upper half 0x7f0d. The lower half rises from 0x0000 to 0x001b
     * above and then jumps, for example to 0x012f here, so the values are distinct but not
     * contiguous.
     */
    public static int custom_dialog = 0x7f0d012f;
    public static int notification_action = 0x7f0d02e2;
    public static int notification_action_tombstone = 0x7f0d02e3;
    public static int notification_template_custom_big = 0x7f0d02ec;
    public static int notification_template_icon_group = 0x7f0d02ed;
    public static int notification_template_part_chronometer = 0x7f0d02f1;
    public static int notification_template_part_time = 0x7f0d02f2;
    public static int select_dialog_item_material = 0x7f0d031b;
    public static int select_dialog_multichoice_material = 0x7f0d031c;
    public static int select_dialog_singlechoice_material = 0x7f0d031d;
    /**
     * The ascending order holds to this last field. Nothing here checks uniqueness, so a new field
     * given a repeated value would leave two names with one identifier.
     */
    public static int support_simple_spinner_dropdown_item = 0x7f0d0330;
}
