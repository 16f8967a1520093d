package com.dalreren.perftest;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

/** Makes the navigation bar see-through, so that the page shows beneath it. */
public final class ImmersiveNavigationUtils {
    private ImmersiveNavigationUtils() {
    }

    public static void applyImmersiveNavigation(Activity activity) {
        Window window = activity.getWindow();
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
