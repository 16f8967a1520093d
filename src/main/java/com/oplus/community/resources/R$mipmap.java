/*
 * Holds the IDs of two mipmap resources, which are read like the other resource ID fields.
 */
package com.oplus.community.resources;

public final class R$mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_round = 2131755009;

    private R$mipmap() {
    }
}
