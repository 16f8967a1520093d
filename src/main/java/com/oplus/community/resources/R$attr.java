/*
 * Holds three theme attribute IDs, resolved through the current Theme, not through plain Resources
 * getters.
 */
package com.oplus.community.resources;

public final class R$attr {
    public static int colorStateLayoutLoading = 0x7f0401ce;
    public static int colorStateLayoutLogin = 0x7f0401cf;
    public static int colorStateLayoutText = 0x7f0401d0;

    private R$attr() {
    }
}
