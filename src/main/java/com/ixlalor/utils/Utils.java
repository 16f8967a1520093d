package com.ixlalor.utils;

import java.lang.reflect.Method;

/**
 * Tells whether the device's own framework layer (the com.ixlalor.inner wrappers) is there, and
 * which version it has. The compat classes ask this before they pick the framework path or the
 * plain Android path (reflection on the platform's hidden members).
 */
public final class Utils {

    /** System property that holds the framework layer's version, e.g. "10.14.0"; absent elsewhere. */
    private static final String VERSION_PROPERTY = "ro.ixlalor.inner.version";

    private static String sVersion;

    private Utils() {
    }

    /** True when the device has the framework layer, that is when its version property is set. */
    public static boolean isSupported() {
        return getVersion().length() > 0;
    }

    /**
     * True when the framework layer is there and its version is {@code version} or later; the
     * versions are compared part by part as numbers ("10.14.0" is later than "10.9.2").
     */
    public static boolean isVersionAtLeast(String version) {
        String current = getVersion();
        if (current.length() == 0) {
            return false;
        }
        return compareVersions(current, version) >= 0;
    }

    /** The framework layer's version, or "" when the device has none. Read once. */
    public static synchronized String getVersion() {
        if (sVersion == null) {
            String value = "";
            try {
                Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
                value = (String) get.invoke(null, VERSION_PROPERTY, "");
            } catch (Throwable t) {
                value = "";
            }
            sVersion = value == null ? "" : value.trim();
        }
        return sVersion;
    }

    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        int n = Math.max(left.length, right.length);
        for (int i = 0; i < n; i++) {
            int l = i < left.length ? parsePart(left[i]) : 0;
            int r = i < right.length ? parsePart(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
