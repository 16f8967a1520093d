/*
 * Holds view ID constants for this module's views as non-final static ints; the private
 * constructor blocks instances.
 */
package com.oplus.community.appupgrade;

public final class R$id {
    public static int close = 2131362227;
    public static int launcher_icon = 2131362859;
    public static int release_note = 2131363355;
    public static int size = 2131363486;
    public static int skip = 2131363487;
    public static int update_now = 2131363959;
    public static int update_title = 2131363960;
    public static int version = 2131364002;

    private R$id() {
    }
}
