/*
 * Exposes ic_fw_arrow with the same int value as the common package's field of that name.
 */
package com.oplus.community.common.export;

public final class R$drawable {
    private R$drawable() {
    }

    public static int ic_fw_arrow = 2131232178;
}
