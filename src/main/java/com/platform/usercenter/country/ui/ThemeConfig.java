package com.platform.usercenter.country.ui;

/**
 * Which colour theme the country picker uses; with neither set it is the green one.
 */
public final class ThemeConfig {
    public static boolean useRedTheme;
    public static boolean useOrangeTheme;

    private ThemeConfig() {
    }
}
