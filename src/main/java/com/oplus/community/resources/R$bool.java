/*
 * Holds one boolean resource ID, read with Resources.getBoolean for the current configuration.
 */
package com.oplus.community.resources;

public final class R$bool {
    public static int config_useLargeLayout = 0x7f050003;

    private R$bool() {
    }
}
