/*
 * Integer identifiers for two animation resources, cycle_5 and shake.
 */
package com.oplus.community.wallpaper;

public final class R$anim {
    public static int cycle_5 = 2130772077;
    public static int shake = 2130772114;
    
    private R$anim() {
    }
}
