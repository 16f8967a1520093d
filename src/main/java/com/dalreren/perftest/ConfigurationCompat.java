/*
 * Returns a Configuration's locales wrapped in LocaleListWrapper, read through a nested class
 * marked as needing API 24.
 */
package com.dalreren.perftest;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

public final class ConfigurationCompat {

    @RequiresApi(24)
    static class ConfigurationApi24 {
        static LocaleList getLocales(Configuration configuration) {
            return configuration.getLocales();
        }
    }

    public static LocaleListWrapper getLocales(Configuration configuration) {
        return LocaleListWrapper.wrap(ConfigurationApi24.getLocales(configuration));
    }
}
