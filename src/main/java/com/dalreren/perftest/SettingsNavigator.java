package com.dalreren.perftest;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system settings from an error page: the network settings, or the settings' main
 * screen; a device without such a screen is only logged.
 */
public final class SettingsNavigator {
    private static final String TAG = "SettingsNavigator";

    private SettingsNavigator() {
    }

    public static void openSettings(Context context) {
        open(context, Settings.ACTION_WIRELESS_SETTINGS);
    }

    public static void openAlternativeSettings(Context context) {
        open(context, Settings.ACTION_SETTINGS);
    }

    private static void open(Context context, String action) {
        Intent intent = new Intent(action);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLogger2.warn(TAG, "no settings screen for " + action);
        }
    }
}
