/*
 * Integer ids for two integer resources. Each field holds an id to resolve, not the integer value
 * itself.
 */
package com.oplus.community.common.ui;

public final class R$integer {

    public static int article_summary_max_lines = 2131427332;

    public static int user_comment_image_constraint_mode = 2131427461;

    private R$integer() {
    }

}
