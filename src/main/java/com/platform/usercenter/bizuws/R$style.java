/*
 * Holds one style resource identifier as a public static field.
 */
package com.platform.usercenter.bizuws;

public final class R$style {
    public static int TextAppearanceLargestTitle = 2132083838;

    private R$style() {
    }
}
