package net.ixlalor.forums.storage.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The forum's plain settings, in the "forum_preferences" file. init must run first; before it,
 * reads give their defaults and writes are dropped.
 */
public class SharedPreferenceHelper {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("forum_preferences", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit() {
        return preferences == null ? null : preferences.edit();
    }

    public static String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putString(key, value).apply();
        }
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public static int readInt(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putInt(key, value).apply();
        }
    }

    public static void putNumber(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putLong(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.putBoolean(key, value).apply();
        }
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = edit();
        if (editor != null) {
            editor.remove(key).apply();
        }
    }

    public static void removeString(String key) {
        remove(key);
    }
}
