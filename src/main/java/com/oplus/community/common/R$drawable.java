/*
 * Holds drawable resource ids in non-final static fields, which callers read at run time.
 */
package com.oplus.community.common;

public final class R$drawable {
    private R$drawable() {
    }

    public static int ic_fw_arrow = 2131232178;

    public static int ic_quattro = 2131232296;
}
