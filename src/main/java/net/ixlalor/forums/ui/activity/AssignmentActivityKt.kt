package net.ixlalor.forums.ui.activity

import android.view.View
import android.view.Window

import net.ixlalor.forums.storage.preference.SharedPreferenceHelper

/**
 * Lays the content out behind the status bar; dark status bar icons are used
 * only when neither [dark] is set nor the dark theme is active.
 */
fun Window.applyWindowStyle(dark: Boolean) {
    // Theme mode 2 means night mode; the default 1 is treated as not night.
    val inNightMode = SharedPreferenceHelper.getInt(
            "key_theme_mode",
            1
    ) == 2

    decorView.systemUiVisibility = 0 or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            (if (inNightMode or dark) {
                0
            } else {
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            })
}
