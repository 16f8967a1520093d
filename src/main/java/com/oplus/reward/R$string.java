/*
 * Holds the resource id of this module's single string resource.
 */
package com.oplus.reward;

public final class R$string {
    private R$string() {
    }

    public static int red_coins_amounts_loading = 2132018475;
}
