/*
 * Holds the identifier of the string resource used for the loading button's dots.
 */
package com.support.button;

public final class R$string {
    public static int loading_button_dots = 2132017596;

    private R$string() {
    }
}
