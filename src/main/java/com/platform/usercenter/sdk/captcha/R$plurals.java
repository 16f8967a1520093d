/*
 * Gives the one plural-string resource its id, resolved with Resources.getQuantityString and a
 * count.
 */
package com.platform.usercenter.sdk.captcha;

public final class R$plurals {
    public static int mtrl_badge_content_description = 0x7f120006;

    private R$plurals() { }
}
