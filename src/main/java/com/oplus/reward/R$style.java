/*
 * Holds the resource id of one style, the only field here.
 */
package com.oplus.reward;

public final class R$style {
    private R$style() {
    }

    public static int PointsMallTheme = 2132083435;
}
