/*
 * Typed read and write helpers over one private SharedPreferences file named OP_AccountSDK,
 * fetched from the given context on every call. Getters return defValue when the key is absent.
 * The apply variants update memory at once and write to disk in the background with no result. The
 * commit variants write on the calling thread and report whether the disk write succeeded.
 */
package com.ixlalor.accountsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharedpreference工具类
 */

public class SPUtils {

    /**
     * Private constructor, so the class cannot be instantiated from outside.
     */
    private SPUtils() {
    }

    public static String getString(Context context, String key, String defValue) {
        // getSharedPreferences returns a cached instance per file name, so fetching it on each
        // call is cheap after the first load.
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        // Reading a key that was stored with another type throws ClassCastException instead of
        // returning defValue.
        return sp.getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static void applyString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply returns before the disk write, yet a later read from the same file sees the new
        // value at once.
        editor.apply();
    }

    public static void applyBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // Same deferred write as applyString, for a boolean.
        editor.apply();
    }

    public static void applyInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void applyLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static boolean commitBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit blocks the calling thread until the write finishes and returns false if it
        // failed.
        return editor.commit();
    }

    public static boolean commitString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean commitInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static boolean commitLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // Removal is written in the background like the apply setters, and contains sees the key
        // gone at once.
        editor.apply();
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("OP_AccountSDK", Context.MODE_PRIVATE);
        // True when the key holds a value of any type.
        return sp.contains(key);
    }

}
