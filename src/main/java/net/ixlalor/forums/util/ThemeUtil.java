/*
 * Picks the app's light or night theme from one of three sources and records the choice under
 * key_theme_mode. The system uiMode is used when supported. Next comes a system property, when the
 * OpFeatures class and system theming are both available. Otherwise the stored preference is used,
 * and only that path recreates the given activity.
 */
package net.ixlalor.forums.util;

import android.app.Activity;

import com.ixlalor.community.library.util.LogUtils;
import com.ixlalor.compat.os.SystemPropertiesNative;
import androidx.appcompat.app.AppCompatDelegate;

import io.galvafen.library.util.AndroidUtils;

import net.ixlalor.forums.CommunityApplication;
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper;

public class ThemeUtil {

    private static boolean isSystemNightMode() {
        try {
            // Only a property value of "1" counts as night; the default "2" and any other value do
            // not.
            return "1".equals(SystemPropertiesNative.getWithDefault("persist.sys.theme.status", "2"));
        } catch (Exception e) {
            LogUtils.logErrorWithThrowable("ThemeUtil", "isNightYestForSys error", e);
            return false;
        }
    }

    /**
     * Returns true exactly when applyThemeBySystemOrPref would fall to its stored-preference
     * branch, since it tests the same two conditions in the same order.
     */
    public static boolean needsLegacyThemeMode() {
        if(AndroidUtils.isSystemUiModeSupported()) {
            return false;
        }
        else if(ReflectUtil.isOpFeaturesAvailable() && AndroidUtils.isSystemThemeSupported()) {
            return false;
        } else {
            return true;
        }
    }

    public static void refreshTheme() {
        // With a null activity, the preference branch sets the night mode but recreates nothing.
        applyTheme(null);
    }

    public static void applyTheme(Activity activity) {
        applyThemeBySystemOrPref(activity);
    }

    // Stores the theme mode from the night bit (0x20) of the current uiMode
    private static void applyThemeFromUiMode() {
        // Only the preference is written on this path; unlike the other branches, no default night
        // mode is set.
        final boolean darkModeEnabled = (CommunityApplication.Companion.getContext().getResources().getConfiguration().uiMode & 0x20) != 0;
        if (darkModeEnabled) {
            SharedPreferenceHelper.putInt("key_theme_mode", 2);
        } else {
            SharedPreferenceHelper.putInt("key_theme_mode", 1);
        }
    }

    // Theme modes: 1 is light, 2 is night
    private static void applyThemeBySystemOrPref(Activity activity) {
        if (AndroidUtils.isSystemUiModeSupported()) {
            applyThemeFromUiMode();
        } else if (ReflectUtil.isOpFeaturesAvailable() && AndroidUtils.isSystemThemeSupported()) {
            if (isSystemNightMode()) {
                SharedPreferenceHelper.putInt("key_theme_mode", 2);
                // AppCompatDelegate mode 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO, matching the
                // stored values.
                AppCompatDelegate.setDefaultNightMode(2);
            } else {
                SharedPreferenceHelper.putInt("key_theme_mode", 1);
                AppCompatDelegate.setDefaultNightMode(1);
            }
        } else {
            toggleThemeMode(activity);
        }
    }

    private static void toggleThemeMode(Activity activity) {
        // The stored mode is reapplied, not flipped. A stored 2 stays 2, and any other value,
        // including a missing key read as 1, is written back as 1.
        if (SharedPreferenceHelper.getInt("key_theme_mode", 1) == 2) {
            SharedPreferenceHelper.putInt("key_theme_mode", 2);
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            SharedPreferenceHelper.putInt("key_theme_mode", 1);
            AppCompatDelegate.setDefaultNightMode(1);
        }

        if (activity != null) {
            // Recreating the activity applies the night mode to a screen that is already showing.
            activity.recreate();
        }
    }

}
