/*
 * Static shortcuts to the default SharedPreferences for a Context: string reads with an empty or
 * caller-given default, and a string-set read returned as HashSet.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class PreferenceStore {

    public static SharedPreferences getDefaultPrefs(Context cxt) {
        return PreferenceManager.getDefaultSharedPreferences(cxt);
    }

    public static String getString2(Context cxt, String key) {
        return getStringOrDefault(cxt, key, "");
    }

    public static String getStringOrDefault(Context cxt, String key, String defaultValue) {
        return getDefaultPrefs(cxt).getString(key, defaultValue);
    }

    public static HashSet<String> getStringSet2(Context cxt, String key, Set<String> defaultValue) {
        SharedPreferences prefs = getDefaultPrefs(cxt);
        // The cast succeeds only when the stored set, or the default when the key is absent, is a
        // HashSet; a missing key with a null default yields null.
        return (HashSet<String>) prefs.getStringSet(key, defaultValue);
    }

}
