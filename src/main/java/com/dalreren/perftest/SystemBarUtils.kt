package com.dalreren.perftest

import android.app.Activity
import android.content.res.Resources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The heights of the system bars, and whether the navigation bar is hidden, for edge-to-edge screens. */
object SystemBarUtils {

    private fun dimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getStatusBarHeight(): Int = dimen("status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(): Int = dimen("navigation_bar_height")

    @JvmStatic
    fun isNavigationBarHidden(activity: Activity): Boolean {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return false
        return !insets.isVisible(WindowInsetsCompat.Type.navigationBars())
    }
}
