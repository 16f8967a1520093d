/*
 * Sets the status bar's icon contrast from the current theme. ThemeUtils decides light mode, and
 * applyLightMode sets or clears a light-status-bar bit in the decor view's systemUiVisibility. The
 * native flag is used when supported, a fixed fallback bit otherwise, and with neither the flags
 * are written back unchanged.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager

object StatusBarStyler {

    fun applyStatusBarStyle(window: Window, context: Context?) {
        if (!isSystemUiStylingSupported()) return
        val lightMode = ThemeUtils.isLightMode(context)
        applyLightMode(window, lightMode)
    }

    private fun applyLightMode(window: Window, lightMode: Boolean) {
        if (!isSystemUiStylingSupported()) return
        // Starts from the current flags so other system UI bits survive, and only the light bit is
        // toggled.
        var flags = window.decorView.systemUiVisibility
        // 允许绘制系统栏背景
        if (canDrawSystemBarBackgrounds()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // 原生浅色状态栏标志
        if (supportsLightStatusBar()) {
            flags = if (lightMode) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        // 否则使用兼容的浅色状态栏标志
        else if (supportsLegacyLightStatusBar()) {
            flags = if (lightMode) {
                flags or 0x00001000
            } else {
                flags and 0x00001000.inv()
            }
        }
        window.decorView.systemUiVisibility = flags
    }

}
