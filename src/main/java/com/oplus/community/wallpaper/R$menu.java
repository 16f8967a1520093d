/*
 * Integer identifier for the menu_wallpaper_share menu resource.
 */
package com.oplus.community.wallpaper;

public final class R$menu {
    public static int menu_wallpaper_share = 2131689497;
    
    private R$menu() {
    }
}
