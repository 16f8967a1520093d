/*
 * Returns VersionInfo.VERSION as text, or null when that class cannot be loaded at runtime.
 */
package com.dalreren.perftest;

import androidx.annotation.Nullable;

public final class SafeVersionReader {
    @Nullable
    public static String getOptionalVersion() {
        try {
            return VersionInfo.VERSION.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
