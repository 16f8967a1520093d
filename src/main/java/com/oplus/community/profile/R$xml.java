/*
 * Holds four XML resource IDs as mutable static ints in a class that cannot be instantiated.
 */
package com.oplus.community.profile;

public final class R$xml {
    public static int account_settings_preferences = 2132279296;
    public static int notification_settings_preferences = 2132279306;
    public static int privacy_preferences = 2132279308;
    public static int settings_preferences = 2132279311;

    private R$xml() {
    }
}
