/*
 * Adjusts status bar appearance through window flags and the decor view's system UI visibility
 * bits, with each change gated on SystemUiSupport checks, and reads the status bar height from the
 * platform dimension resource. Visibility updates read the current bits and write back a changed
 * copy, so unrelated flags set elsewhere survive.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    /**
     * Does nothing when translucent status is unsupported; otherwise makes the bar transparent
     * with content laid out beneath it, or falls back to the translucent flag.
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (SystemUiSupport.supportsTranslucentStatus()) {
            if (SystemUiSupport.supportsLightStatusBar()) {
                // The window must draw system bar backgrounds for setStatusBarColor to apply.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Content draws under the status bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Zero is fully transparent in ARGB.
                activity.getWindow().setStatusBarColor(0);
            } else {
                // A translucent status bar where light status bars are not available.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Returns the height in whole pixels, or 0 when the platform resource is absent, since
     * getIdentifier returns 0 for unknown names.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Returns true when translucent status is unsupported or neither light flag is supported;
     * otherwise it tests the status bar bit, or the navigation bar bit where only that one is
     * supported.
     */
    public static boolean isStatusBarLightMode(Window window) {
        if (SystemUiSupport.supportsTranslucentStatus()) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (SystemUiSupport.supportsLightStatusBar()) {
                return (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
            }
            if (SystemUiSupport.supportsLightNavigationBar()) {
                // The light navigation bar flag is read when light status is not supported.
                return (systemUiVisibility & View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) != 0;
            }
        }
        return true;
    }

    /**
     * Sets or clears one light bit, the status one if supported and else the navigation one, and
     * writes all bits back; nothing changes without translucent status support.
     */
    public static void setStatusBarLightMode(Window window, boolean light) {
        if (SystemUiSupport.supportsTranslucentStatus()) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (SystemUiSupport.supportsSystemBarBackgrounds()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            if (SystemUiSupport.supportsLightStatusBar()) {
                if (light) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            } else if (SystemUiSupport.supportsLightNavigationBar()) {
                systemUiVisibility = light ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * Only ORs in the light status bit, so enabling twice leaves the same bits and other
     * visibility flags stay.
     */
    public static void enableLightStatusBar(Window window) {
        if (!SystemUiSupport.supportsLightStatusBar()) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void disableLightStatusBar(Window window) {
        if (!SystemUiSupport.supportsLightStatusBar()) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (SystemUiSupport.supportsLightStatusBar()) {
            // Clears only the light status bit, keeping every other visibility flag.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }
}
