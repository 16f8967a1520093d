/*
 * Holds the handle of one menu resource, which is inflated through a MenuInflater.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$menu {
    public static int verify_sys_toolbar_cancel = 2131689499;

    private R$menu() {
    }
}
