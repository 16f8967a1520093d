/*
 * Holds the ID of one xml resource, which can be read through Resources.getXml.
 */
package com.oplus.community.resources;

public final class R$xml {
    public static int locales_config = 2132279299;

    private R$xml() {
    }
}
