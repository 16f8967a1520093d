/*
 * Integer ids for three animation resources, held in static fields of a class that cannot be
 * instantiated.
 */
package com.oplus.community.common.ui;

public final class R$anim {
    public static int custom_ease = 2130772074;
    public static int custom_popup_enter = 2130772075;
    public static int custom_popup_exit = 2130772076;

    private R$anim() {
    }
}
