/*
 * Holds style resource IDs; SettingsTheme and SettingsThemeBase are separate values, and neither
 * is derived from the other.
 */
package com.oplus.community.profile;

public final class R$style {
    public static int SettingsTheme = 2132083556;
    public static int SettingsThemeBase = 2132083557;
    public static int Theme_Profile_PopupOverlay = 2132084006;

    private R$style() {
    }
}
