/*
 * Wraps AccessibilityManager queries so callers can use one method on every Android version, with
 * a nested class holding the call that needs API 34.
 */
package com.dalreren.perftest;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.ReplaceWith;
import androidx.annotation.RequiresApi;

public final class AccessibilityUtils {

    /**
     * Keeps the API 34 method reference in its own class, so it is only reached after the SDK
     * version check has passed.
     */
    @RequiresApi(34)
    static class AccessibilityApi34 {
        static boolean isRequestFromAccessibilityTool(AccessibilityManager accessibilityManager) {
            return accessibilityManager.isRequestFromAccessibilityTool();
        }
    }

    public static boolean isFromAccessibilityTool(AccessibilityManager accessibilityManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return AccessibilityApi34.isRequestFromAccessibilityTool(accessibilityManager);
        }
        // Below API 34 there is no way to ask, so every request is treated as coming from an
        // accessibility tool.
        return true;
    }

    @Deprecated
    @ReplaceWith(expression = "manager.isTouchExplorationEnabled()")
    public static boolean isTouchExplorationEnabledLegacy(AccessibilityManager manager) {
        return manager.isTouchExplorationEnabled();
    }
}
