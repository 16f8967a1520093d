/*
 * Holds the handle of one XML resource, which is read through the Android resource APIs.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$xml {
    public static int verify_sys_file_path = 2132279314;

    private R$xml() {
    }
}
