/*
 * Holds the identifier of the single string resource used for the floating toolbar's more item
 * label.
 */
package com.support.bottomnavigation;

public final class R$string {
    public static int floating_toolbar_item_more = 2132017546;

    private R$string() {
    }
}
