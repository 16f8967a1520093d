/*
 * Holds integer IDs for three raw resources as static fields, assigned once in the static
 * initializer; the private constructor blocks instantiation.
 */
package com.platform.usercenter.countrycode;

public final class R$raw {
    public static int coui_switch_sound_off;
    public static int coui_switch_sound_on;
    public static int coui_tool_tips_icon;
    
    private R$raw() {
    }
    
    static {
        R$raw.coui_switch_sound_off = 2131951619;
        R$raw.coui_switch_sound_on = 2131951620;
        R$raw.coui_tool_tips_icon = 2131951621;
    }
}
