/*
 * Stand-in for the vendor OS's com.oplus.coreapp.appfeature.AppFeatureProviderUtils (asks the
 * system's app-feature provider whether a feature is on). Off the vendor OS there is no such
 * provider: no feature is on. Only the members that the code calls.
 */
package com.oplus.coreapp.appfeature;

import android.content.ContentResolver;

public final class AppFeatureProviderUtils {

    private AppFeatureProviderUtils() {
    }

    public static boolean isFeatureSupport(ContentResolver resolver, String featureId) {
        return false;
    }
}
