package io.galvafen.library;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Library start-up and its boolean settings, kept in the "galvafen_config" preferences.
 */
public class Config {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BaseContext.appContext = appContext;
        preferences = appContext.getSharedPreferences("galvafen_config", Context.MODE_PRIVATE);
        if (appContext instanceof Application) {
            AppManager.getInstance().register((Application) appContext);
        }
    }

    /**
     * Reads a boolean setting.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Writes a boolean setting.
     */
    public static void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
