/*
 * Integer ids for string resources, including config_ entries that are looked up as strings like
 * the rest.
 */
package com.oplus.community.common.ui;

public final class R$string {

    public static int config_article_item_image_ratio = 2132017338;

    public static int config_banner_ratio = 2132017339;

    /**
     * general_count and hidden_count are separate ids, so code must choose which field to resolve.
     */
    public static int general_count = 2132017548;

    public static int hidden_count = 2132017558;

    public static int progress_text = 2132018437;

    private R$string() {
    }

}
