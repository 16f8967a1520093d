/*
 * The array holds one attribute id, and the index constant 0 gives its position in that array.
 */
package com.oplus.microfiche;

public final class R$styleable {

    public static int[] SelectionIndicatorView={0x010100a1};

    public static int SelectionIndicatorView_android_state_selected=0x00000000;

    private R$styleable() {
    }
}
