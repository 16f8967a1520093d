/*
 * Static helpers over a private SharedPreferences file named "net_request", fetched from the given
 * context on every call. Writes go through apply(), which updates the in-memory copy at once and
 * writes to disk in the background, so a read right after a put sees the new value. Reads return
 * the caller's default when the key is absent.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class NetRequestPrefs {

    private static SharedPreferences getPrefs(final Context context) {
        return context.getSharedPreferences("net_request", Context.MODE_PRIVATE);
    }

    public static Map<String, Object> getAll(final Context context) {
        return (Map<String, Object>) getPrefs(context).getAll();
    }

    public static void putString(final Context context, final String key, final String val) {
        getPrefs(context).edit().putString(key, val).apply();
    }

    public static String getString(final Context context, final String key) {
        return getString(context, key, "");
    }

    public static String getString(final Context context, final String key,
                                   final String defaultVal) {
        return getPrefs(context).getString(key, defaultVal);
    }

    public static void putLong(final Context context, final String key, final long val) {
        getPrefs(context).edit().putLong(key, val).apply();
    }

    public static long getLong(final Context context, final String key, final long defaultVal) {
        return getPrefs(context).getLong(key, defaultVal);
    }
}
