/*
 * Holds the identifiers of three style resources for the navigation view, including a dark variant
 * and a no-animation variant.
 */
package com.support.bottomnavigation;

public final class R$style {
    public static int COUINavigationView_NoAnimation = 2132083171;
    public static int Widget_COUI_COUINavigationView = 2132084286;
    public static int Widget_COUI_COUINavigationView_Dark = 2132084287;

    private R$style() {
    }
}
