/*
 * Holds one XML resource id, in a static field that is not final.
 */
package com.oplus.community.common;

public final class R$xml {
    private R$xml() {
    }

    public static int op_community_provider_paths = 2132279307;
}
