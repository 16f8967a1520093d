/*
 * Exposes one color resource ID through a static holder that cannot be instantiated.
 */
package com.oplus.community.profile;

public final class R$color {
    public static int settings_background_color = 2131102990;

    private R$color() {
    }
}
