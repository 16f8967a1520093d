/*
 * Context extensions read screen, action-bar and status-bar sizes and the effective night mode.
 * switchToMainThread runs a block on the main thread.
 */
package com.oplus.community.common.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Looper
import android.util.TypedValue
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatDelegate
import com.dalreren.perftest.AccountManager2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

val isBelowAndroidR: Boolean
    get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.R

val Context.actionBarHeight: Int
    get() {
        val typedValue = TypedValue()
        // Converts the theme's actionBarSize to pixels; a theme without it yields 0.
        return if (theme.resolveAttribute(R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        } else {
            0
        }
    }

val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.statusBarHeight: Int
    get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such dimen exists, so the height falls back to 0.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

val Context.statusBarHeightDp: Int
    get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            (resources.getDimension(resourceId) / resources.displayMetrics.density).roundToInt()
        } else {
            0
        }
    }

val Context.isDarkMode: Boolean
    get() {
        // An explicit AppCompat night mode wins. Any other mode uses the night bits of the current
        // configuration.
        return when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }

fun switchToMainThread(method: (() -> Unit)?) {
    // On the main thread the block runs at once. From any other thread it is launched on
    // Dispatchers.Main and runs later, so callers must not expect it to have finished.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        method?.invoke()
    } else {
        AccountManager2.getInstance().mainScope.launch(Dispatchers.Main) {
            method?.invoke()
        }
    }
}
