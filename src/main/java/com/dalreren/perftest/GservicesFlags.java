/*
 * Resolves string flags through one FlagResolver built once at class load; each lookup passes
 * resolver, name and default straight through.
 */
package com.dalreren.perftest;

import android.content.ContentResolver;
import android.net.Uri;

public final class GservicesFlags {
    private static final FlagResolver flagResolver;
    static {
        Uri CONTENT_URI = FlagUris.CONTENT_URI;
        flagResolver = FlagResolverFactory.create();
    }

    public static String getStringFlag(ContentResolver resolver, String name, String dValue) {
        return flagResolver.resolve(resolver, name, dValue);
    }
}
