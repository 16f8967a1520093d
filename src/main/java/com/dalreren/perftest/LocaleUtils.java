package com.dalreren.perftest;

import android.text.TextUtils;

import java.util.Locale;

public final class LocaleUtils {
    /**
     * Returns a View layout-direction constant, LTR or RTL, for the locale.
     */
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
