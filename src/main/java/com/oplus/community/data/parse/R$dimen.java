/*
 * Holds one dimension resource id, in a non-final static field read at run time.
 */
package com.oplus.community.data.parse;

public final class R$dimen {
    private R$dimen() {
    }

    public static int emoticons_default_width = 2131168054;
}
