/*
 * Holds the handle for one boolean resource, which is looked up at run time through Resources.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$bool {

    public static int is_right_to_left = 2131034131;

    private R$bool() {
    }
}
