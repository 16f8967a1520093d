/*
 * Holds one drawable resource id, in a non-final static field read at run time.
 */
package com.oplus.community.data.parse;

public final class R$drawable {
    private R$drawable() {
    }

    public static int emoticon_default_placeholder = 2131231956;
}
