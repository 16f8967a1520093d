/*
 * Holds the handle for one array resource, which is read through the Android resource APIs.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$array {
    public static int countries = 2130903056;

    private R$array() {
    }
}
