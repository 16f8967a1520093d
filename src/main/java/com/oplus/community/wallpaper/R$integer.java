/*
 * Integer identifier for the wallpaper_switching_interval integer resource.
 */
package com.oplus.community.wallpaper;

public final class R$integer {
    public static int wallpaper_switching_interval = 2131427463;
    
    private R$integer() {
    }
}
