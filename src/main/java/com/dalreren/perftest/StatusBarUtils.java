package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

public class StatusBarUtils {
    public static void setTransparentStatusBar(Activity activity) {
        if (SystemUiSupport.supportsTranslucentStatus()) {
            if (SystemUiSupport.supportsLightStatusBar()) {
                // Integer.MIN_VALUE is the flag that lets the window draw system bar backgrounds,
                // which must be set for setStatusBarColor to apply.
                activity.getWindow().addFlags(Integer.MIN_VALUE);
                // 1280 combines the layout-stable and layout-fullscreen visibility flags, so
                // content draws under the status bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(1280);
                activity.getWindow().setStatusBarColor(0);
            } else {
                // 67108864 is the translucent-status window flag, used where light status bars are
                // not available.
                activity.getWindow().setFlags(67108864, 67108864);
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 if the platform does not define the dimension.
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    public static boolean isStatusBarLightMode(Window window) {
        if (SystemUiSupport.supportsTranslucentStatus()) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (SystemUiSupport.supportsLightStatusBar()) {
                // 8192 is the light-status-bar visibility bit.
                return (systemUiVisibility & 8192) != 0;
            }
            if (SystemUiSupport.supportsLightNavigationBar()) {
                // Bit 16 is the light navigation bar flag, used when light status is not
                // supported.
                return (systemUiVisibility & 16) != 0;
            }
        }
        // Returns true if neither check applies.
        return true;
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        if (SystemUiSupport.supportsTranslucentStatus()) {
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            if (SystemUiSupport.supportsSystemBarBackgrounds()) {
                window.addFlags(Integer.MIN_VALUE);
            }
            if (SystemUiSupport.supportsLightStatusBar()) {
                if (light) {
                    systemUiVisibility |= 8192;
                } else {
                    // -8193 clears only bit 8192.
                    systemUiVisibility &= -8193;
                }
            } else if (SystemUiSupport.supportsLightNavigationBar()) {
                systemUiVisibility = light ? systemUiVisibility | 16 : systemUiVisibility & (-17);
            }
            // The value is written back even if it did not change.
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void enableLightStatusBar(Window window) {
        if (!SystemUiSupport.supportsLightStatusBar()) {
            return;
        }
        window.addFlags(Integer.MIN_VALUE);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
    }

    public static void disableLightStatusBar(Window window) {
        if (!SystemUiSupport.supportsLightStatusBar()) {
            return;
        }
        window.addFlags(Integer.MIN_VALUE);
        // This check always passes after the guard above, so the else branch never runs.
        if (SystemUiSupport.supportsLightStatusBar()) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & (-8193));
        } else {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & (-17));
        }
    }
}
