/*
 * Holds a single color resource ID as a static int field.
 */
package com.oplus.community.circle;

public final class R$color {
    public static int comment_limit_text_color = 2131100616;

    private R$color() {
    }
}
