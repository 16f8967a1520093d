/*
 * Stand-in (not the real service) for the device vendor's OS version, a system property of the
 * vendor's own builds. This host has none, so it reports "0", as the account page's client
 * context does (AcOpenGetClientContextInterceptorImpl).
 */
package com.dalreren.perftest;

public final class OsVersionUtils {
    private OsVersionUtils() {
    }

    public static String getColorOsVersion() {
        return "0";
    }
}
