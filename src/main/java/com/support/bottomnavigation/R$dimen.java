/*
 * Holds the integer identifiers of dimension resources for the floating toolbar, the navigation
 * items and their enlarge, popup and red dot variants, and the tool navigation items. Each field
 * only names a resource; the actual size is obtained from resources at runtime, for example as a
 * pixel size, so these numbers never take part in layout arithmetic. The names fall into groups by
 * prefix, and fields in one group share no computed relation in this class.
 */
package com.support.bottomnavigation;

public final class R$dimen {
    /**
     * The three group margins differ only by the screen-size word in their names; a caller picks
     * one identifier, and none of these numbers encodes a size.
     */
    public static int coui_floating_toolbar_group_margin_large_screen = 2131165896;
    public static int coui_floating_toolbar_group_margin_medium_screen = 2131165897;
    public static int coui_floating_toolbar_group_margin_small_screen = 2131165898;
    /**
     * Circle radius, icon size and text width limits for a toolbar item are separate resources, so
     * changing one never changes another.
     */
    public static int coui_floating_toolbar_item_circle_radius = 2131165899;
    public static int coui_floating_toolbar_item_height = 2131165900;
    public static int coui_floating_toolbar_item_icon_height = 2131165901;
    public static int coui_floating_toolbar_item_icon_width = 2131165902;
    public static int coui_floating_toolbar_item_min_height = 2131165903;
    public static int coui_floating_toolbar_item_min_width = 2131165904;
    public static int coui_floating_toolbar_item_text_max_width = 2131165905;
    public static int coui_floating_toolbar_item_text_min_width = 2131165906;
    public static int coui_floating_toolbar_item_text_padding_horizontal = 2131165907;
    public static int coui_floating_toolbar_item_text_padding_vertical = 2131165908;
    public static int coui_floating_toolbar_item_view_space = 2131165909;
    public static int coui_floating_toolbar_mask_view_icon_radius = 2131165910;
    public static int coui_floating_toolbar_menu_view_padding = 2131165911;
    public static int coui_floating_toolbar_min_group_space = 2131165912;
    public static int coui_floating_toolbar_min_height = 2131165913;
    public static int coui_floating_toolbar_red_dot_offset = 2131165914;
    public static int coui_floating_toolbar_red_dot_radius = 2131165915;
    /**
     * The enlarge entries form their own set of margin, icon and height resources, distinct from
     * the plain item_height and icon_size entries further down.
     */
    public static int coui_navigation_enlarge_default_margin = 2131166127;
    public static int coui_navigation_enlarge_icon_horizontal_margin = 2131166128;
    public static int coui_navigation_enlarge_icon_margin_top = 2131166129;
    public static int coui_navigation_enlarge_icon_size = 2131166130;
    public static int coui_navigation_enlarge_item_height = 2131166131;
    public static int coui_navigation_icon_margin_top = 2131166132;
    public static int coui_navigation_icon_size = 2131166133;
    public static int coui_navigation_item_background_radius = 2131166134;
    public static int coui_navigation_item_gap = 2131166135;
    /**
     * The half gap is a separate resource; nothing here derives its value from item_gap, so the
     * two can drift apart if only one is edited.
     */
    public static int coui_navigation_item_half_gap = 2131166136;
    public static int coui_navigation_item_height = 2131166137;
    public static int coui_navigation_item_large_text_size = 2131166138;
    /**
     * The field name must be used exactly as spelled, including normalLable, or the reference will
     * not compile.
     */
    public static int coui_navigation_item_normalLable_margin_start = 2131166139;
    public static int coui_navigation_item_padding = 2131166140;
    public static int coui_navigation_item_small_text_size = 2131166141;
    public static int coui_navigation_item_text_size = 2131166142;
    public static int coui_navigation_normal_icon_size = 2131166143;
    public static int coui_navigation_normal_item_height = 2131166144;
    /**
     * Popup margins, minimum item width, used space, maximum height and text size are all separate
     * entries for the navigation popup.
     */
    public static int coui_navigation_popup_horizontal_margin = 2131166145;
    public static int coui_navigation_popup_item_min_width = 2131166146;
    public static int coui_navigation_popup_item_used_space = 2131166147;
    public static int coui_navigation_popup_max_height = 2131166148;
    public static int coui_navigation_popup_text_size = 2131166149;
    public static int coui_navigation_popup_vertical_margin = 2131166150;
    public static int coui_navigation_rail_item_text_size = 2131166151;
    /**
     * The plain red dot offset and the two offsets used when a number is shown are separate
     * resources, one for each axis in the numbered case.
     */
    public static int coui_navigation_red_dot_offset = 2131166152;
    public static int coui_navigation_red_dot_with_number_horizontal_offset = 2131166153;
    public static int coui_navigation_red_dot_with_number_vertical_offset = 2131166154;
    public static int coui_navigation_shadow_height = 2131166155;
    public static int coui_navigation_text_margin_top = 2131166156;
    public static int coui_navigation_tip_text_size = 2131166157;
    public static int coui_popup_list_window_gap_to_navigation_view = 2131166255;
    /**
     * Edge item padding comes as a default and a current variant, as does item height, giving two
     * identifiers per property.
     */
    public static int coui_tool_navigation_edge_item_default_padding = 2131166700;
    public static int coui_tool_navigation_edge_item_padding = 2131166701;
    public static int coui_tool_navigation_item_default_height = 2131166702;
    public static int coui_tool_navigation_item_height = 2131166703;
    public static int coui_tool_navigation_item_icon_margin_horizontal = 2131166704;
    public static int coui_tool_navigation_item_min_width = 2131166705;

    private R$dimen() {
    }
}
