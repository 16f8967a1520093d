/*
 * Decides whether the app should use a split-window layout from device traits and the current
 * window shape. The two size helpers read the full display through the window manager, and
 * isRealSpitWindow divides them to get an aspect ratio. Tablet detection goes through
 * SystemPropertyUtils, and fold detection checks a framework boolean resource plus a global
 * setting. isFoldDevice reuses isFoldWindow, so a device in folding mode counts as foldable even
 * without the resource. The checks without a parameter read the application context from
 * ContextGetterUtils.
 */
package com.heytap.store.base.core.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import com.heytap.store.platform.tools.ContextGetterUtils

object SplitUtils {
    var forceUseOriginal = false

    /**
     * On API 30 and later the height comes from the maximum window bounds; earlier versions ask
     * the default display for its real size, which includes the system bars.
     */
    fun getRealScreenHeight(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        var realHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            realHeight = display.maximumWindowMetrics.bounds.height()
        } else {
            val realSize = Point()
            display.defaultDisplay.getRealSize(realSize)
            realHeight = realSize.y
        }
        return realHeight
    }

    fun getRealScreenWidth(context: Context): Int {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        var realWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            realWidth = display.maximumWindowMetrics.bounds.width()
        } else {
            val realSize = Point()
            display.defaultDisplay.getRealSize(realSize)
            realWidth = realSize.x
        }
        return realWidth
    }

    /**
     * True only when the configuration's text form contains the magic-window marker, so this
     * relies on that marker appearing in Configuration.toString().
     */
    fun isInMagicWindow(): Boolean {
        var config = ContextGetterUtils.getApp().resources.configuration.toString()
        return config.contains("oplus-magic-windows")
    }

    fun isPadWindow(): Boolean {
        var screenLayout: Int = ContextGetterUtils.getApp().resources.configuration.screenLayout
        // Masking keeps just the size bits of screenLayout, so both LARGE and XLARGE return true.
        val size = screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true
        }
        return false
    }

    fun isPad(): Boolean {
        // Any failure inside SystemPropertyUtils returns the "" default, and the elvis operator
        // covers a null result.
        var features = SystemPropertyUtils.get("ro.build.characteristics", "")
        return (features ?: "").contains("tablet")
    }

    fun needSplitWindow(): Boolean {
        return isPad() || isFoldDevice()
    }

    fun isRealSpitWindow(): Boolean {
        // The width is divided as a double, so 1800 / 2200 ≈ 0.82 passes the 0.75 test while a
        // portrait 1080 / 2400 = 0.45 does not.
        var ratio = getRealScreenWidth(ContextGetterUtils.getApp()) / (getRealScreenHeight(ContextGetterUtils.getApp()) * 1.0)
        return needSplitWindow() && (isFoldWindow() || ratio > 0.75)
    }

    fun isFoldDevice(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
        val context = ContextGetterUtils.getApp()
        // getIdentifier returns 0 when the resource is absent, and the next line treats that as
        // false.
        val deviceFoldResId = context.resources.getIdentifier("config_lidControlsDisplayFold", "bool", "android")
        val isDeviceFoldFeature = if (deviceFoldResId > 0) context.resources.getBoolean(deviceFoldResId) else false
        return isDeviceFoldFeature || isFoldWindow()
    }

    fun isFoldWindow(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false
        }
        return try {
            // A missing setting reads as the default 0; only the value 1 counts, and any exception
            // also yields false.
            Settings.Global.getInt(ContextGetterUtils.getApp().getContentResolver(), "oplus_system_folding_mode", 0) == 1
        } catch (e: Exception) {
            return false
        }
    }
}
