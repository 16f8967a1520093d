/*
 * Holds the resource ID of this module's one layout.
 */
package com.oplus.community.appupgrade;

public final class R$layout {
    public static int fragment_app_upgrade_pannel = 2131558775;

    private R$layout() {
    }
}
