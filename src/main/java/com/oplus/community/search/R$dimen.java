/*
 * Holds the search module's dimension resource ids as public static int fields. They cover the
 * interested header, search chip spacing, group titles and the trending fragment's margin.
 */
package com.oplus.community.search;

public final class R$dimen {
    /**
     * The six interested_ entries size and space the interested header's arrow, text and image.
     */
    public static int interested_arrow_icon_size = 2131168216;
    public static int interested_button_text_size = 2131168217;
    public static int interested_image_top_margin = 2131168218;
    public static int interested_text_horizontal_margin = 2131168219;
    public static int interested_text_space_vertical = 2131168220;
    public static int interested_title_text_size = 2131168221;
    /**
     * The search_ entries set the chip group's spacing and the group title's margins, text size
     * and the interested header's width.
     */
    public static int search_chip_spacing_horizontal = 2131169227;
    public static int search_chip_spacing_vertical = 2131169228;
    public static int search_group_title_bottom_margin = 2131169229;
    public static int search_group_title_text_size = 2131169230;
    public static int search_group_title_top_margin = 2131169231;
    public static int search_header_interested_width = 2131169232;
    public static int trending_fragment_top_margin = 2131169442;

    private R$dimen() {
    }
}
