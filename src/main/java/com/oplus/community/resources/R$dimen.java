/*
 * Maps dimension names to integer resource IDs that share the upper half 0x7f07, for passing to
 * Resources.getDimension, getDimensionPixelSize or getDimensionPixelOffset, which return the size
 * scaled for the current display. The field holds only the ID, so using it directly as a pixel
 * size would give a value above two billion.
 */
package com.oplus.community.resources;

/**
 * The fields are static but not final, so they cannot be used as switch case labels.
 */
public final class R$dimen {
    public static int community_button_corners_round_radius = 0x7f070118;
    public static int coui_install_download_progress_round_border_radius_offset = 0x7f07035e;
    /**
     * The dp_ names sort as text, so dp_1, dp_10, dp_100, dp_12, dp_120 and dp_14 all come before
     * dp_2, and their IDs from 0x7f0706d6 to 0x7f070704 follow that order rather than the numbers
     * in the names.
     */
    public static int dp_1 = 0x7f0706d6;
    public static int dp_10 = 0x7f0706d7;
    public static int dp_100 = 0x7f0706d8;
    public static int dp_12 = 0x7f0706ed;
    public static int dp_120 = 0x7f0706ee;
    public static int dp_14 = 0x7f070704;
    public static int dp_2 = 0x7f070746;
    public static int dp_20 = 0x7f070747;
    public static int dp_24 = 0x7f070773;
    public static int dp_3 = 0x7f0707b5;
    public static int dp_30 = 0x7f0707b6;
    public static int dp_32 = 0x7f0707cc;
    public static int dp_4 = 0x7f070824;
    public static int dp_40 = 0x7f070825;
    public static int dp_5 = 0x7f070893;
    public static int dp_6 = 0x7f070902;
    public static int dp_64 = 0x7f07092f;
    public static int dp_7 = 0x7f070971;
    public static int dp_72 = 0x7f070988;
    public static int dp_8 = 0x7f0709af;
    public static int dp_9 = 0x7f0709bc;
    public static int font_desktop_body = 0x7f070ba4;
    public static int font_mobil_subtitle_lg = 0x7f070ba5;
    public static int font_mobile_description = 0x7f070ba6;
    public static int font_mobile_display_lg = 0x7f070ba7;
    public static int font_mobile_display_md = 0x7f070ba8;
    public static int font_mobile_display_sm = 0x7f070ba9;
    public static int font_mobile_headline_lg = 0x7f070baa;
    public static int font_mobile_headline_md = 0x7f070bab;
    public static int font_mobile_subtitle_md = 0x7f070bac;
    public static int font_mobile_title_lg = 0x7f070bad;
    public static int font_mobile_title_md = 0x7f070bae;
    public static int font_mobile_title_sm = 0x7f070baf;
    public static int font_mobile_title_xl = 0x7f070bb0;
    public static int nova_community_horizontal_margin = 0x7f070f6e;
    public static int profile_message_btn_bg_corner = 0x7f070f8f;
    /**
     * The radius_ names are in alphabetical order (full, lg, md, none, sm, xl, xs, xxl at
     * 0x7f070f95 to 0x7f070f9c), so ID order says nothing about which radius is larger.
     */
    public static int radius_full = 0x7f070f95;
    public static int radius_lg = 0x7f070f96;
    public static int radius_md = 0x7f070f97;
    public static int radius_none = 0x7f070f98;
    public static int radius_sm = 0x7f070f99;
    public static int radius_xl = 0x7f070f9a;
    public static int radius_xs = 0x7f070f9b;
    public static int radius_xxl = 0x7f070f9c;
    /**
     * sp_10, sp_12 and sp_14 have consecutive IDs from 0x7f070fd9.
     */
    public static int sp_10 = 0x7f070fd9;
    public static int sp_12 = 0x7f070fda;
    public static int sp_14 = 0x7f070fdb;
    public static int sticker_extra_bottom_padding = 0x7f070fe5;

    /**
     * The constructor is private so the class is never instantiated.
     */
    private R$dimen() {
    }
}
