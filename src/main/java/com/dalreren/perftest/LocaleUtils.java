package com.dalreren.perftest;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

public final class LocaleUtils {
    /**
     * Returns a View layout-direction constant, LTR or RTL, for the locale.
     */
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }

    /**
     * Puts the locale into the context's resources, so strings and layout direction read from them
     * after this follow it.
     */
    public static void setLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * The configuration's first locale.
     */
    public static Locale getLocale(Configuration configuration) {
        return configuration.getLocales().get(0);
    }
}
