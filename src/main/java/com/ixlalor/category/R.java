package com.ixlalor.category;

public final class R {

    public static final class anim {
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
        public static int anim_popup_enter = 0x7f010011;
        public static int anim_popup_exit = 0x7f010012;
        public static int bottom_hide = 0x7f010026;
        public static int bottom_semi_hide = 0x7f010027;
        public static int bottom_semi_show = 0x7f010028;
        public static int bottom_show = 0x7f010029;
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
        public static int design_bottom_sheet_slide_in = 0x7f01006e;
        public static int design_bottom_sheet_slide_out = 0x7f01006f;
        public static int design_snackbar_in = 0x7f010070;
        public static int design_snackbar_out = 0x7f010071;
        public static int dialog_fade_in = 0x7f010072;
        public static int dialog_fade_out = 0x7f010073;
        public static int fade_in = 0x7f010074;
        public static int fade_in_from_bottom = 0x7f010075;
        public static int fade_in_splash = 0x7f010076;
        public static int fade_out = 0x7f010077;
        public static int fade_out_splash = 0x7f010078;
        public static int fade_out_to_bottom = 0x7f010079;
        public static int fragment_fast_out_extra_slow_in = 0x7f01007a;
        public static int mtrl_bottom_sheet_slide_in = 0x7f010088;
        public static int mtrl_bottom_sheet_slide_out = 0x7f010089;
        public static int mtrl_card_lowers_interpolator = 0x7f01008a;
        public static int no_animation = 0x7f01008f;
        public static int slide_in_from_left = 0x7f010093;
        public static int slide_in_from_right = 0x7f010094;
        public static int slide_out_to_bottom = 0x7f010095;
        public static int slide_out_to_left = 0x7f010096;
        public static int slide_out_to_right = 0x7f010097;
        public static int slide_right_in = 0x7f010098;
        public static int slide_right_out = 0x7f010099;
        public static int window_bottom_right_popup_enter = 0x7f0100a5;
        public static int window_bottom_right_popup_exit = 0x7f0100a6;
        public static int window_tip_bottom_left_popup_enter = 0x7f0100a7;
        public static int window_tip_bottom_left_popup_exit = 0x7f0100a8;
        public static int window_tip_bottom_right_popup_enter = 0x7f0100a9;
        public static int window_tip_bottom_right_popup_exit = 0x7f0100aa;
        public static int window_tip_left_popup_enter = 0x7f0100ab;
        public static int window_tip_left_popup_exit = 0x7f0100ac;
        public static int window_tip_top_left_popup_enter = 0x7f0100ad;
        public static int window_tip_top_left_popup_exit = 0x7f0100ae;
        public static int window_tip_top_right_popup_enter = 0x7f0100af;
        public static int window_tip_top_right_popup_exit = 0x7f0100b0;

        private anim() {}

    }

    public static final class animator {
        public static int design_appbar_state_list_animator = 0x7f020004;
        public static int design_fab_hide_motion_spec = 0x7f020005;
        public static int design_fab_show_motion_spec = 0x7f020006;
        public static int fragment_close_enter = 0x7f020007;
        public static int fragment_close_exit = 0x7f020008;
        public static int fragment_fade_enter = 0x7f020009;
        public static int fragment_fade_exit = 0x7f02000a;
        public static int fragment_open_enter = 0x7f02000b;
        public static int fragment_open_exit = 0x7f02000c;
        public static int mtrl_btn_state_list_anim = 0x7f02001d;
        public static int mtrl_btn_unelevated_state_list_anim = 0x7f02001e;
        public static int mtrl_card_state_list_anim = 0x7f02001f;
        public static int mtrl_chip_state_list_anim = 0x7f020020;
        public static int mtrl_extended_fab_hide_motion_spec = 0x7f020023;
        public static int mtrl_extended_fab_show_motion_spec = 0x7f020024;
        public static int mtrl_extended_fab_state_list_animator = 0x7f020025;
        public static int mtrl_fab_hide_motion_spec = 0x7f020026;
        public static int mtrl_fab_show_motion_spec = 0x7f020027;
        public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020028;
        public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f020029;

        private animator() {}

    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 0x7f050000;
        public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
        public static int mtrl_btn_textappearance_all_caps = 0x7f050018;

        private bool() {}

    }

    public static final class drawable {
        public static int abc_ab_share_pack_mtrl_alpha = 0x7f0802cd;
        public static int abc_action_bar_item_background_material = 0x7f0802ce;
        public static int abc_btn_borderless_material = 0x7f0802cf;
        public static int abc_btn_check_material = 0x7f0802d0;
        public static int abc_btn_check_material_anim = 0x7f0802d1;
        public static int abc_btn_check_to_on_mtrl_000 = 0x7f0802d2;
        public static int abc_btn_check_to_on_mtrl_015 = 0x7f0802d3;
        public static int abc_btn_colored_material = 0x7f0802d4;
        public static int abc_btn_default_mtrl_shape = 0x7f0802d5;
        public static int abc_btn_radio_material = 0x7f0802d6;
        public static int abc_btn_radio_material_anim = 0x7f0802d7;
        public static int abc_btn_radio_to_on_mtrl_000 = 0x7f0802d8;
        public static int abc_btn_radio_to_on_mtrl_015 = 0x7f0802d9;
        public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f0802da;
        public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f0802db;
        public static int abc_cab_background_internal_bg = 0x7f0802dc;
        public static int abc_cab_background_top_material = 0x7f0802dd;
        public static int abc_cab_background_top_mtrl_alpha = 0x7f0802de;
        public static int abc_control_background_material = 0x7f0802df;
        public static int abc_dialog_material_background = 0x7f0802e0;
        public static int abc_edit_text_material = 0x7f0802e1;
        public static int abc_ic_ab_back_material = 0x7f0802e2;
        public static int abc_ic_arrow_drop_right_black_24dp = 0x7f0802e3;
        public static int abc_ic_clear_material = 0x7f0802e4;
        public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f0802e5;
        public static int abc_ic_go_search_api_material = 0x7f0802e6;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0802e7;
        public static int abc_ic_menu_cut_mtrl_alpha = 0x7f0802e8;
        public static int abc_ic_menu_overflow_material = 0x7f0802e9;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0802ea;
        public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f0802eb;
        public static int abc_ic_menu_share_mtrl_alpha = 0x7f0802ec;
        public static int abc_ic_search_api_material = 0x7f0802ed;
        public static int abc_ic_voice_search_api_material = 0x7f0802ee;
        public static int abc_item_background_holo_dark = 0x7f0802ef;
        public static int abc_item_background_holo_light = 0x7f0802f0;
        public static int abc_list_divider_material = 0x7f0802f1;
        public static int abc_list_divider_mtrl_alpha = 0x7f0802f2;
        public static int abc_list_focused_holo = 0x7f0802f3;
        public static int abc_list_longpressed_holo = 0x7f0802f4;
        public static int abc_list_pressed_holo_dark = 0x7f0802f5;
        public static int abc_list_pressed_holo_light = 0x7f0802f6;
        public static int abc_list_selector_background_transition_holo_dark = 0x7f0802f7;
        public static int abc_list_selector_background_transition_holo_light = 0x7f0802f8;
        public static int abc_list_selector_disabled_holo_dark = 0x7f0802f9;
        public static int abc_list_selector_disabled_holo_light = 0x7f0802fa;
        public static int abc_list_selector_holo_dark = 0x7f0802fb;
        public static int abc_list_selector_holo_light = 0x7f0802fc;
        public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0802fd;
        public static int abc_popup_background_mtrl_mult = 0x7f0802fe;
        public static int abc_ratingbar_indicator_material = 0x7f0802ff;
        public static int abc_ratingbar_material = 0x7f080300;
        public static int abc_ratingbar_small_material = 0x7f080301;
        public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080302;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080303;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080304;
        public static int abc_scrubber_primary_mtrl_alpha = 0x7f080305;
        public static int abc_scrubber_track_mtrl_alpha = 0x7f080306;
        public static int abc_seekbar_thumb_material = 0x7f080307;
        public static int abc_seekbar_tick_mark_material = 0x7f080308;
        public static int abc_seekbar_track_material = 0x7f080309;
        public static int abc_spinner_mtrl_am_alpha = 0x7f08030a;
        public static int abc_spinner_textfield_background_material = 0x7f08030b;
        public static int abc_star_black_48dp = 0x7f08030c;
        public static int abc_star_half_black_48dp = 0x7f08030d;
        public static int abc_switch_thumb_material = 0x7f08030e;
        public static int abc_switch_track_mtrl_alpha = 0x7f08030f;
        public static int abc_tab_indicator_material = 0x7f080310;
        public static int abc_tab_indicator_mtrl_alpha = 0x7f080311;
        public static int abc_text_cursor_material = 0x7f080312;
        public static int abc_text_select_handle_left_mtrl = 0x7f080313;
        public static int abc_text_select_handle_middle_mtrl = 0x7f080314;
        public static int abc_text_select_handle_right_mtrl = 0x7f080315;
        public static int abc_textfield_activated_mtrl_alpha = 0x7f080316;
        public static int abc_textfield_default_mtrl_alpha = 0x7f080317;
        public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080318;
        public static int abc_textfield_search_default_mtrl_alpha = 0x7f080319;
        public static int abc_textfield_search_material = 0x7f08031a;
        public static int abc_vector_test = 0x7f08031b;
        public static int avd_hide_password = 0x7f08032d;
        public static int avd_show_password = 0x7f08032e;
        public static int brvah_sample_footer_loading = 0x7f080372;
        public static int brvah_sample_footer_loading_progress = 0x7f080373;
        public static int btn_checkbox_checked_mtrl = 0x7f080375;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080376;
        public static int btn_checkbox_unchecked_mtrl = 0x7f080377;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080378;
        public static int btn_radio_off_mtrl = 0x7f08037a;
        public static int btn_radio_off_to_on_mtrl_animation = 0x7f08037b;
        public static int btn_radio_on_mtrl = 0x7f08037c;
        public static int btn_radio_on_to_off_mtrl_animation = 0x7f08037d;
        public static int design_fab_background = 0x7f0804ca;
        public static int design_ic_visibility = 0x7f0804cb;
        public static int design_ic_visibility_off = 0x7f0804cc;
        public static int design_password_eye = 0x7f0804cd;
        public static int design_snackbar_background = 0x7f0804ce;
        public static int ic_mtrl_checked_circle = 0x7f080605;
        public static int ic_mtrl_chip_checked_black = 0x7f080606;
        public static int ic_mtrl_chip_checked_circle = 0x7f080607;
        public static int ic_mtrl_chip_close_circle = 0x7f080608;
        public static int material_ic_calendar_black_24dp = 0x7f0806ae;
        public static int material_ic_clear_black_24dp = 0x7f0806af;
        public static int material_ic_edit_black_24dp = 0x7f0806b0;
        public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f0806b1;
        public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f0806b4;
        public static int material_ic_menu_arrow_down_black_24dp = 0x7f0806b5;
        public static int material_ic_menu_arrow_up_black_24dp = 0x7f0806b6;
        public static int mtrl_dialog_background = 0x7f0806c8;
        public static int mtrl_dropdown_arrow = 0x7f0806c9;
        public static int mtrl_ic_arrow_drop_down = 0x7f0806ca;
        public static int mtrl_ic_arrow_drop_up = 0x7f0806cb;
        public static int mtrl_ic_cancel = 0x7f0806cc;
        public static int mtrl_ic_error = 0x7f0806d0;
        public static int mtrl_popupmenu_background = 0x7f0806d3;
        public static int mtrl_tabs_default_indicator = 0x7f0806e1;
        public static int navigation_empty_icon = 0x7f0806e2;
        public static int notification_action_background = 0x7f0806e4;
        public static int notification_bg = 0x7f0806e5;
        public static int notification_bg_low = 0x7f0806e6;
        public static int notification_bg_low_normal = 0x7f0806e7;
        public static int notification_bg_low_pressed = 0x7f0806e8;
        public static int notification_bg_normal = 0x7f0806e9;
        public static int notification_bg_normal_pressed = 0x7f0806ea;
        public static int notification_icon_background = 0x7f0806ec;
        public static int notification_template_icon_bg = 0x7f0806ef;
        public static int notification_template_icon_low_bg = 0x7f0806f0;
        public static int notification_tile_bg = 0x7f0806f1;
        public static int notify_panel_notification_icon_bg = 0x7f0806f2;
        public static int test_level_drawable = 0x7f080783;
        public static int tooltip_frame_dark = 0x7f0807cb;
        public static int tooltip_frame_light = 0x7f0807cc;

        private drawable() {}

    }

}
