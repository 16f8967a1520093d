/*
 * Lists int identifiers for named layout resources as public static fields, so other classes pass
 * a field such as R$layout.fragment_container wherever a layout identifier is expected. Each field
 * is looked up by its own name, and none depends on another. The fields are mutable statics rather
 * than constants, so any class in the program could overwrite one, and every reader would then see
 * the new value.
 */
package com.ixlalor.app.service;

public final class R$layout {
    /**
     * The abc_ entries run in one unbroken sequence from 2131558400 to 2131558427, one step per
     * field in declaration order.
     */
    public static int abc_action_bar_title_item = 2131558400;
    public static int abc_action_bar_up_container = 2131558401;
    public static int abc_action_menu_item_layout = 2131558402;
    public static int abc_action_menu_layout = 2131558403;
    public static int abc_action_mode_bar = 2131558404;
    public static int abc_action_mode_close_item_material = 2131558405;
    public static int abc_activity_chooser_view = 2131558406;
    public static int abc_activity_chooser_view_list_item = 2131558407;
    public static int abc_alert_dialog_button_bar_material = 2131558408;
    public static int abc_alert_dialog_material = 2131558409;
    public static int abc_alert_dialog_title_material = 2131558410;
    public static int abc_cascading_menu_item_layout = 2131558411;
    public static int abc_dialog_title_material = 2131558412;
    public static int abc_expanded_menu_layout = 2131558413;
    public static int abc_list_menu_item_checkbox = 2131558414;
    public static int abc_list_menu_item_icon = 2131558415;
    public static int abc_list_menu_item_layout = 2131558416;
    public static int abc_list_menu_item_radio = 2131558417;
    public static int abc_popup_menu_header_item_layout = 2131558418;
    public static int abc_popup_menu_item_layout = 2131558419;
    public static int abc_screen_content_include = 2131558420;
    public static int abc_screen_simple = 2131558421;
    public static int abc_screen_simple_overlay_action_mode = 2131558422;
    public static int abc_screen_toolbar = 2131558423;
    public static int abc_search_dropdown_item_icons_2line = 2131558424;
    public static int abc_search_view = 2131558425;
    public static int abc_select_dialog_material = 2131558426;
    public static int abc_tooltip = 2131558427;
    /**
     * After abc_tooltip at 2131558427 the next value jumps to 2131558512, so the numbering has
     * gaps and a field's position in this list does not give its value.
     */
    public static int base_activity_layout = 2131558512;
    public static int brvah_quick_view_load_more = 2131558516;
    public static int component_loading_ht = 2131558549;
    /**
     * custom_dialog at 2131558703 and the design_ entries from 2131558705 onward are separated by
     * a skipped 2131558704.
     */
    public static int custom_dialog = 2131558703;
    public static int design_bottom_navigation_item = 2131558705;
    public static int design_bottom_sheet_dialog = 2131558706;
    public static int design_layout_snackbar = 2131558707;
    public static int design_layout_snackbar_include = 2131558708;
    public static int design_layout_tab_icon = 2131558709;
    public static int design_layout_tab_text = 2131558710;
    public static int design_menu_item_action_area = 2131558711;
    public static int design_navigation_item = 2131558712;
    public static int design_navigation_item_header = 2131558713;
    public static int design_navigation_item_separator = 2131558714;
    public static int design_navigation_item_subheader = 2131558715;
    public static int design_navigation_menu = 2131558716;
    public static int design_navigation_menu_item = 2131558717;
    public static int design_text_input_end_icon = 2131558718;
    public static int design_text_input_start_icon = 2131558719;
    public static int fragment_container = 2131558795;
    /**
     * The mtrl_ entries start at 2131559106, and 2131559112 is absent between
     * mtrl_alert_select_dialog_singlechoice at 2131559111 and mtrl_calendar_day at 2131559113.
     */
    public static int mtrl_alert_dialog = 2131559106;
    public static int mtrl_alert_dialog_actions = 2131559107;
    public static int mtrl_alert_dialog_title = 2131559108;
    public static int mtrl_alert_select_dialog_item = 2131559109;
    public static int mtrl_alert_select_dialog_multichoice = 2131559110;
    public static int mtrl_alert_select_dialog_singlechoice = 2131559111;
    public static int mtrl_calendar_day = 2131559113;
    public static int mtrl_calendar_day_of_week = 2131559114;
    public static int mtrl_calendar_days_of_week = 2131559115;
    public static int mtrl_calendar_horizontal = 2131559116;
    public static int mtrl_calendar_month = 2131559117;
    public static int mtrl_calendar_month_labeled = 2131559118;
    public static int mtrl_calendar_month_navigation = 2131559119;
    public static int mtrl_calendar_months = 2131559120;
    public static int mtrl_calendar_vertical = 2131559121;
    public static int mtrl_calendar_year = 2131559122;
    /**
     * Snackbar layouts appear under both the design_ and mtrl_ prefixes as separate fields with
     * separate values: design_layout_snackbar is 2131558707 and mtrl_layout_snackbar is
     * 2131559123, so changing one does not affect the other.
     */
    public static int mtrl_layout_snackbar = 2131559123;
    public static int mtrl_layout_snackbar_include = 2131559124;
    /**
     * 2131559125 is skipped just before this entry, so mtrl_picker_actions does not directly
     * follow mtrl_layout_snackbar_include.
     */
    public static int mtrl_picker_actions = 2131559126;
    public static int mtrl_picker_dialog = 2131559127;
    public static int mtrl_picker_fullscreen = 2131559128;
    public static int mtrl_picker_header_dialog = 2131559129;
    public static int mtrl_picker_header_fullscreen = 2131559130;
    public static int mtrl_picker_header_selection_text = 2131559131;
    public static int mtrl_picker_header_title_text = 2131559132;
    public static int mtrl_picker_header_toggle = 2131559133;
    public static int mtrl_picker_text_input_date = 2131559134;
    public static int mtrl_picker_text_input_date_range = 2131559135;
    /**
     * The notification_ entries begin at 2131559138 and skip 2131559140 and 2131559143, so the
     * media templates are not contiguous with the action entries.
     */
    public static int notification_action = 2131559138;
    public static int notification_action_tombstone = 2131559139;
    public static int notification_media_action = 2131559141;
    public static int notification_media_cancel_action = 2131559142;
    public static int notification_template_big_media = 2131559144;
    public static int notification_template_big_media_custom = 2131559145;
    public static int notification_template_big_media_narrow = 2131559146;
    public static int notification_template_big_media_narrow_custom = 2131559147;
    public static int notification_template_custom_big = 2131559148;
    public static int notification_template_icon_group = 2131559149;
    public static int notification_template_lines_media = 2131559150;
    public static int notification_template_media = 2131559151;
    public static int notification_template_media_custom = 2131559152;
    public static int notification_template_part_chronometer = 2131559153;
    public static int notification_template_part_time = 2131559154;
    /**
     * The three select_dialog_ entries take consecutive values from 2131559195 to 2131559197,
     * while support_simple_spinner_dropdown_item sits apart at 2131559216.
     */
    public static int select_dialog_item_material = 2131559195;
    public static int select_dialog_multichoice_material = 2131559196;
    public static int select_dialog_singlechoice_material = 2131559197;
    public static int support_simple_spinner_dropdown_item = 2131559216;

    /**
     * The private constructor allows no instances, so the class serves only as a holder of static
     * fields.
     */
    private R$layout() {
    }
}
