/*
 * Static helpers for AccessibilityEvent: two deprecated pass-throughs for the content change
 * types, and a setter for the data-sensitive flag that acts only on API 34 and above.
 */
package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.ReplaceWith;
import androidx.annotation.RequiresApi;

public final class AccessibilityEventCompat {
    @Deprecated
    @ReplaceWith(expression = "event.setContentChangeTypes(changeTypes)")
    public static void setContentChangeTypes(AccessibilityEvent event, int changeTypes) {
        event.setContentChangeTypes(changeTypes);
    }

    @Deprecated
    @SuppressLint({"WrongConstant"})
    @ReplaceWith(expression = "event.getContentChangeTypes()")
    public static int getContentChangeTypes(AccessibilityEvent event) {
        return event.getContentChangeTypes();
    }

    /**
     * On devices below API 34 the call does nothing, so callers need no version check of their
     * own.
     */
    public static void setAccessibilityDataSensitive(AccessibilityEvent event, boolean dataSensitive) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Api34Impl.setDataSensitive(event, dataSensitive);
        }
    }

    /**
     * Keeps the API 34 method call in its own class, which is reached only after the version check
     * above.
     */
    @RequiresApi(34)
    static class Api34Impl {
        static void setDataSensitive(AccessibilityEvent event, boolean dataSensitive) {
            event.setAccessibilityDataSensitive(dataSensitive);
        }
    }
}
