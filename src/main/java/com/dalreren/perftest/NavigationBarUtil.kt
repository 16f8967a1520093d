package com.dalreren.perftest

import android.content.Context
import android.provider.Settings
import com.heytap.store.platform.tools.SystemUIUtils

/**
 * The system navigation bar: whether the user hid it (gesture navigation) and its height.
 */
object NavigationBarUtil {

    /** Gesture navigation (navigation_mode 2) leaves no bar at the bottom of the screen. */
    @JvmStatic
    fun isNavigationBarHidden(context: Context): Boolean =
        Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) == 2

    @JvmStatic
    fun navigationBarHeight(): Int = SystemUIUtils.getNavBarHeight()
}
