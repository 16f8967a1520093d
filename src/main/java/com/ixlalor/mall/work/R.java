package com.ixlalor.mall.work;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int abc_fade_in = 2130771968;
        public static int abc_fade_out = 2130771969;
        public static int abc_grow_fade_in_from_bottom = 2130771970;
        public static int abc_popup_enter = 2130771971;
        public static int abc_popup_exit = 2130771972;
        public static int abc_shrink_fade_out_from_bottom = 2130771973;
        public static int abc_slide_in_bottom = 2130771974;
        public static int abc_slide_in_top = 2130771975;
        public static int abc_slide_out_bottom = 2130771976;
        public static int abc_slide_out_top = 2130771977;
        public static int abc_tooltip_enter = 2130771978;
        public static int abc_tooltip_exit = 2130771979;
        public static int anim_popup_enter = 2130771985;
        public static int anim_popup_exit = 2130771986;
        public static int bottom_hide = 2130772006;
        public static int bottom_semi_hide = 2130772007;
        public static int bottom_semi_show = 2130772008;
        public static int bottom_show = 2130772009;
        public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130772010;
        public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130772011;
        public static int btn_checkbox_to_checked_icon_null_animation = 2130772012;
        public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772013;
        public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772014;
        public static int btn_checkbox_to_unchecked_icon_null_animation = 2130772015;
        public static int btn_radio_to_off_mtrl_dot_group_animation = 2130772016;
        public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130772017;
        public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772018;
        public static int btn_radio_to_on_mtrl_dot_group_animation = 2130772019;
        public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130772020;
        public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772021;
        public static int design_bottom_sheet_slide_in = 2130772078;
        public static int design_bottom_sheet_slide_out = 2130772079;
        public static int design_snackbar_in = 2130772080;
        public static int design_snackbar_out = 2130772081;
        public static int dialog_fade_in = 2130772082;
        public static int dialog_fade_out = 2130772083;
        public static int fade_in = 2130772084;
        public static int fade_in_from_bottom = 2130772085;
        public static int fade_in_splash = 2130772086;
        public static int fade_out = 2130772087;
        public static int fade_out_splash = 2130772088;
        public static int fade_out_to_bottom = 2130772089;
        public static int fragment_fast_out_extra_slow_in = 2130772090;
        public static int mtrl_bottom_sheet_slide_in = 2130772104;
        public static int mtrl_bottom_sheet_slide_out = 2130772105;
        public static int mtrl_card_lowers_interpolator = 2130772106;
        public static int no_animation = 2130772111;
        public static int slide_in_from_left = 2130772115;
        public static int slide_in_from_right = 2130772116;
        public static int slide_out_to_bottom = 2130772117;
        public static int slide_out_to_left = 2130772118;
        public static int slide_out_to_right = 2130772119;
        public static int slide_right_in = 2130772120;
        public static int slide_right_out = 2130772121;
        public static int window_bottom_right_popup_enter = 2130772133;
        public static int window_bottom_right_popup_exit = 2130772134;
        public static int window_tip_bottom_left_popup_enter = 2130772135;
        public static int window_tip_bottom_left_popup_exit = 2130772136;
        public static int window_tip_bottom_right_popup_enter = 2130772137;
        public static int window_tip_bottom_right_popup_exit = 2130772138;
        public static int window_tip_left_popup_enter = 2130772139;
        public static int window_tip_left_popup_exit = 2130772140;
        public static int window_tip_top_left_popup_enter = 2130772141;
        public static int window_tip_top_left_popup_exit = 2130772142;
        public static int window_tip_top_right_popup_enter = 2130772143;
        public static int window_tip_top_right_popup_exit = 2130772144;

        private anim() {
        }
    }

    public static final class animator {
        public static int design_appbar_state_list_animator = 2130837508;
        public static int design_fab_hide_motion_spec = 2130837509;
        public static int design_fab_show_motion_spec = 2130837510;
        public static int fragment_close_enter = 2130837511;
        public static int fragment_close_exit = 2130837512;
        public static int fragment_fade_enter = 2130837513;
        public static int fragment_fade_exit = 2130837514;
        public static int fragment_open_enter = 2130837515;
        public static int fragment_open_exit = 2130837516;
        public static int mtrl_btn_state_list_anim = 2130837533;
        public static int mtrl_btn_unelevated_state_list_anim = 2130837534;
        public static int mtrl_card_state_list_anim = 2130837535;
        public static int mtrl_chip_state_list_anim = 2130837536;
        public static int mtrl_extended_fab_hide_motion_spec = 2130837539;
        public static int mtrl_extended_fab_show_motion_spec = 2130837540;
        public static int mtrl_extended_fab_state_list_animator = 2130837541;
        public static int mtrl_fab_hide_motion_spec = 2130837542;
        public static int mtrl_fab_show_motion_spec = 2130837543;
        public static int mtrl_fab_transformation_sheet_collapse_spec = 2130837544;
        public static int mtrl_fab_transformation_sheet_expand_spec = 2130837545;

        private animator() {
        }
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 2131034112;
        public static int abc_config_actionMenuItemAllCaps = 2131034113;
        public static int mtrl_btn_textappearance_all_caps = 2131034136;

        private bool() {
        }
    }

    public static final class drawable {
        public static int abc_ab_share_pack_mtrl_alpha = 2131231437;
        public static int abc_action_bar_item_background_material = 2131231438;
        public static int abc_btn_borderless_material = 2131231439;
        public static int abc_btn_check_material = 2131231440;
        public static int abc_btn_check_material_anim = 2131231441;
        public static int abc_btn_check_to_on_mtrl_000 = 2131231442;
        public static int abc_btn_check_to_on_mtrl_015 = 2131231443;
        public static int abc_btn_colored_material = 2131231444;
        public static int abc_btn_default_mtrl_shape = 2131231445;
        public static int abc_btn_radio_material = 2131231446;
        public static int abc_btn_radio_material_anim = 2131231447;
        public static int abc_btn_radio_to_on_mtrl_000 = 2131231448;
        public static int abc_btn_radio_to_on_mtrl_015 = 2131231449;
        public static int abc_btn_switch_to_on_mtrl_00001 = 2131231450;
        public static int abc_btn_switch_to_on_mtrl_00012 = 2131231451;
        public static int abc_cab_background_internal_bg = 2131231452;
        public static int abc_cab_background_top_material = 2131231453;
        public static int abc_cab_background_top_mtrl_alpha = 2131231454;
        public static int abc_control_background_material = 2131231455;
        public static int abc_dialog_material_background = 2131231456;
        public static int abc_edit_text_material = 2131231457;
        public static int abc_ic_ab_back_material = 2131231458;
        public static int abc_ic_arrow_drop_right_black_24dp = 2131231459;
        public static int abc_ic_clear_material = 2131231460;
        public static int abc_ic_commit_search_api_mtrl_alpha = 2131231461;
        public static int abc_ic_go_search_api_material = 2131231462;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131231463;
        public static int abc_ic_menu_cut_mtrl_alpha = 2131231464;
        public static int abc_ic_menu_overflow_material = 2131231465;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131231466;
        public static int abc_ic_menu_selectall_mtrl_alpha = 2131231467;
        public static int abc_ic_menu_share_mtrl_alpha = 2131231468;
        public static int abc_ic_search_api_material = 2131231469;
        public static int abc_ic_voice_search_api_material = 2131231470;
        public static int abc_item_background_holo_dark = 2131231471;
        public static int abc_item_background_holo_light = 2131231472;
        public static int abc_list_divider_material = 2131231473;
        public static int abc_list_divider_mtrl_alpha = 2131231474;
        public static int abc_list_focused_holo = 2131231475;
        public static int abc_list_longpressed_holo = 2131231476;
        public static int abc_list_pressed_holo_dark = 2131231477;
        public static int abc_list_pressed_holo_light = 2131231478;
        public static int abc_list_selector_background_transition_holo_dark = 2131231479;
        public static int abc_list_selector_background_transition_holo_light = 2131231480;
        public static int abc_list_selector_disabled_holo_dark = 2131231481;
        public static int abc_list_selector_disabled_holo_light = 2131231482;
        public static int abc_list_selector_holo_dark = 2131231483;
        public static int abc_list_selector_holo_light = 2131231484;
        public static int abc_menu_hardkey_panel_mtrl_mult = 2131231485;
        public static int abc_popup_background_mtrl_mult = 2131231486;
        public static int abc_ratingbar_indicator_material = 2131231487;
        public static int abc_ratingbar_material = 2131231488;
        public static int abc_ratingbar_small_material = 2131231489;
        public static int abc_scrubber_control_off_mtrl_alpha = 2131231490;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131231491;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131231492;
        public static int abc_scrubber_primary_mtrl_alpha = 2131231493;
        public static int abc_scrubber_track_mtrl_alpha = 2131231494;
        public static int abc_seekbar_thumb_material = 2131231495;
        public static int abc_seekbar_tick_mark_material = 2131231496;
        public static int abc_seekbar_track_material = 2131231497;
        public static int abc_spinner_mtrl_am_alpha = 2131231498;
        public static int abc_spinner_textfield_background_material = 2131231499;
        public static int abc_star_black_48dp = 2131231500;
        public static int abc_star_half_black_48dp = 2131231501;
        public static int abc_switch_thumb_material = 2131231502;
        public static int abc_switch_track_mtrl_alpha = 2131231503;
        public static int abc_tab_indicator_material = 2131231504;
        public static int abc_tab_indicator_mtrl_alpha = 2131231505;
        public static int abc_text_cursor_material = 2131231506;
        public static int abc_text_select_handle_left_mtrl = 2131231507;
        public static int abc_text_select_handle_middle_mtrl = 2131231508;
        public static int abc_text_select_handle_right_mtrl = 2131231509;
        public static int abc_textfield_activated_mtrl_alpha = 2131231510;
        public static int abc_textfield_default_mtrl_alpha = 2131231511;
        public static int abc_textfield_search_activated_mtrl_alpha = 2131231512;
        public static int abc_textfield_search_default_mtrl_alpha = 2131231513;
        public static int abc_textfield_search_material = 2131231514;
        public static int abc_vector_test = 2131231515;
        public static int avd_hide_password = 2131231533;
        public static int avd_show_password = 2131231534;
        public static int brvah_sample_footer_loading = 2131231602;
        public static int brvah_sample_footer_loading_progress = 2131231603;
        public static int btn_checkbox_checked_mtrl = 2131231605;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231606;
        public static int btn_checkbox_unchecked_mtrl = 2131231607;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231608;
        public static int btn_radio_off_mtrl = 2131231610;
        public static int btn_radio_off_to_on_mtrl_animation = 2131231611;
        public static int btn_radio_on_mtrl = 2131231612;
        public static int btn_radio_on_to_off_mtrl_animation = 2131231613;
        public static int design_fab_background = 2131231946;
        public static int design_ic_visibility = 2131231947;
        public static int design_ic_visibility_off = 2131231948;
        public static int design_password_eye = 2131231949;
        public static int design_snackbar_background = 2131231950;
        public static int ic_copy_link_with_bg = 2131232138;
        public static int ic_facebook = 2131232169;
        public static int ic_mtrl_checked_circle = 2131232261;
        public static int ic_mtrl_chip_checked_black = 2131232262;
        public static int ic_mtrl_chip_checked_circle = 2131232263;
        public static int ic_mtrl_chip_close_circle = 2131232264;
        public static int ic_tick_white = 2131232343;
        public static int ic_twitter = 2131232352;
        public static int ic_whatsapp = 2131232364;
        public static int icon_subscribed = 2131232374;
        public static int material_ic_calendar_black_24dp = 2131232430;
        public static int material_ic_clear_black_24dp = 2131232431;
        public static int material_ic_edit_black_24dp = 2131232432;
        public static int material_ic_keyboard_arrow_left_black_24dp = 2131232433;
        public static int material_ic_keyboard_arrow_right_black_24dp = 2131232436;
        public static int material_ic_menu_arrow_down_black_24dp = 2131232437;
        public static int material_ic_menu_arrow_up_black_24dp = 2131232438;
        public static int mtrl_dialog_background = 2131232456;
        public static int mtrl_dropdown_arrow = 2131232457;
        public static int mtrl_ic_arrow_drop_down = 2131232458;
        public static int mtrl_ic_arrow_drop_up = 2131232459;
        public static int mtrl_ic_cancel = 2131232460;
        public static int mtrl_ic_error = 2131232464;
        public static int mtrl_popupmenu_background = 2131232467;
        public static int mtrl_tabs_default_indicator = 2131232481;
        public static int navigation_empty_icon = 2131232482;
        public static int notification_action_background = 2131232484;
        public static int notification_bg = 2131232485;
        public static int notification_bg_low = 2131232486;
        public static int notification_bg_low_normal = 2131232487;
        public static int notification_bg_low_pressed = 2131232488;
        public static int notification_bg_normal = 2131232489;
        public static int notification_bg_normal_pressed = 2131232490;
        public static int notification_icon_background = 2131232492;
        public static int notification_template_icon_bg = 2131232495;
        public static int notification_template_icon_low_bg = 2131232496;
        public static int notification_tile_bg = 2131232497;
        public static int notify_panel_notification_icon_bg = 2131232498;
        public static int test_level_drawable = 2131232643;
        public static int tooltip_frame_dark = 2131232715;
        public static int tooltip_frame_light = 2131232716;

        private drawable() {
        }
    }

    public static final class font {
        public static int one_plus_regular = 2131296256;

        private font() {
        }
    }
}
