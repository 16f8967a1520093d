/*
 * Holds attribute handles; both values reappear as the single entries of the R$styleable arrays.
 */
package com.platform.usercenter.sdk.verifysystembasic;

public final class R$attr {
    public static int textDirection = 2130971183;
    public static int textLevel = 2130971194;

    private R$attr() {
    }
}
