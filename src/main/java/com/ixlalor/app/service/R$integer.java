/*
 * Maps each named integer resource to an int identifier held in a static field that callers read
 * by name.
 */
package com.ixlalor.app.service;

public final class R$integer {
    /**
     * These fields are static but not final, so they are not compile-time constants: they cannot
     * be switch case labels, and they could be reassigned at run time.
     */
    public static int abc_config_activityDefaultDur = 2131427328;
    public static int abc_config_activityShortDur = 2131427329;
    public static int app_bar_elevation_anim_duration = 2131427330;
    /**
     * Values rise down the list but skip numbers, here from 2131427330 to 2131427333, so no
     * identifier can be derived from its neighbour.
     */
    public static int bottom_sheet_slide_duration = 2131427333;
    public static int cancel_button_image_alpha = 2131427334;
    public static int config_tooltipAnimTime = 2131427338;
    public static int design_snackbar_text_max_lines = 2131427363;
    public static int design_tab_indicator_anim_duration_ms = 2131427364;
    public static int google_play_services_version = 2131427369;
    public static int hide_password_duration = 2131427374;
    public static int mtrl_badge_max_character_count = 2131427427;
    public static int mtrl_btn_anim_delay_ms = 2131427428;
    public static int mtrl_btn_anim_duration_ms = 2131427429;
    public static int mtrl_calendar_header_orientation = 2131427430;
    public static int mtrl_calendar_selection_text_lines = 2131427431;
    public static int mtrl_calendar_year_selector_span = 2131427432;
    public static int mtrl_card_anim_delay_ms = 2131427433;
    public static int mtrl_card_anim_duration_ms = 2131427434;
    public static int mtrl_chip_anim_duration = 2131427435;
    public static int mtrl_tab_indicator_anim_duration_ms = 2131427444;
    public static int show_password_duration = 2131427454;
    public static int status_bar_notification_info_maxnum = 2131427455;

    /**
     * No instances can be made, so every member is reached statically.
     */
    private R$integer() {
    }
}
