/*
 * Holds two integer resource IDs for image constraint modes, one for articles and one for
 * comments.
 */
package com.oplus.community.circle;

public final class R$integer {
    public static int article_image_constraint_mode = 2131427331;
    public static int comment_image_constraint_mode = 2131427336;

    private R$integer() {
    }
}
