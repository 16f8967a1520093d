/*
 * Gives two raw resources their ids, which Resources.openRawResource opens as input streams.
 */
package com.platform.usercenter.sdk.captcha;

public final class R$raw {
    public static int coui_switch_sound_off = 0x7f130003;
    public static int coui_switch_sound_on = 0x7f130004;

    private R$raw() { }
}
