/*
 * Holds the integer identifiers of dimension resources for buttons: group text sizes, paddings,
 * margins, widths and heights for large, medium and small buttons, and loading circle sizes. Each
 * field names a resource resolved to a size at runtime; the numbers here are identifiers, not
 * measurements.
 */
package com.support.button;

public final class R$dimen {
    public static int coui_btn_group_small_single_text_size = 2131165626;
    public static int coui_btn_group_small_text_size = 2131165627;
    public static int coui_btn_group_text_size = 2131165628;
    public static int coui_btn_padding_horizontal = 2131165631;
    public static int coui_double_btn_margin_top = 2131165849;
    public static int coui_double_btn_text_margin_top = 2131165850;
    public static int coui_horizontal_btn_margin = 2131165985;
    public static int coui_horizontal_btn_padding = 2131165986;
    public static int coui_horizontal_single_btn_margin = 2131165987;
    public static int coui_larger_btn_height = 2131166055;
    public static int coui_larger_btn_width = 2131166056;
    /**
     * Loading circle radius and spacing are separate resources, so the gap between dots does not
     * follow from the radius.
     */
    public static int coui_loading_btn_circle_radius = 2131166082;
    public static int coui_loading_btn_circle_spacing = 2131166083;
    public static int coui_medium_btn_height = 2131166121;
    public static int coui_medium_btn_min_width = 2131166122;
    public static int coui_medium_btn_width = 2131166123;
    /**
     * This entry sits among the button sizes but is named for a screen, and its value is read like
     * any other dimension.
     */
    public static int coui_single_larger_window_screen = 2131166491;
    public static int coui_small_btn_padding_horizontal = 2131166493;
    /**
     * The field name must be used as spelled, including victical, or the reference will not
     * compile.
     */
    public static int coui_small_btn_padding_victical = 2131166494;
    public static int coui_small_single_btn_padding_horizontal = 2131166495;
    public static int coui_three_btn_text_margin_top = 2131166680;
    public static int coui_vertical_btn_margin_top = 2131166811;

    private R$dimen() {
    }
}
