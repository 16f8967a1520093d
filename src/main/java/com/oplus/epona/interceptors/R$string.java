/*
 * Holds the integer resource id of the app_name string.
 */
package com.oplus.epona.interceptors;

public final class R$string {
    public static int app_name = 2132017204;

    private R$string() {
    }
}
