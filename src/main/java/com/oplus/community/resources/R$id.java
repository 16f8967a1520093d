/*
 * Holds the integer IDs of id resources in ascending order, for use with calls such as
 * findViewById or View.setTag(int, Object).
 */
package com.oplus.community.resources;

public final class R$id {
    public static int debug_settings = 2131362360;
    public static int down = 2131362403;
    public static int radio_off = 2131363332;
    public static int radio_on = 2131363333;
    public static int tag_show_input_retry = 2131363632;
    public static int up = 2131363958;

    private R$id() {
    }
}
