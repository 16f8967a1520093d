/*
 * Applies edge-to-edge bar styling on API 29 and above. The window stops fitting system windows,
 * and both bars get scrim colors resolved from their dark flags. The insets controller then sets
 * each bar's light appearance to the opposite of its dark flag.
 */
package com.dalreren.perftest

import android.os.Build.VERSION_CODES
import android.view.View
import android.view.Window
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi(VERSION_CODES.Q)
internal open class StatusBarHelperApi29 : StatusBarHelper() {

    @DoNotInline
    override fun setUp(
        statusBarStyle: ScrimColors,
        navigationBarStyle: ScrimColors,
        window: Window,
        view: View,
        statusBarIsDark: Boolean,
        navigationBarIsDark: Boolean
    ) {
        WindowCompatHelper.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = statusBarStyle.resolveScrim(statusBarIsDark)
        window.navigationBarColor = navigationBarStyle.resolveScrim(navigationBarIsDark)
        window.isStatusBarContrastEnforced = false
        // Navigation bar contrast enforcement is on only when the style's nightMode is 0, while
        // status bar enforcement is always off.
        window.isNavigationBarContrastEnforced = navigationBarStyle.nightMode == 0

        val windowInsetsController = InsetsControllerCompat(window, view)
        windowInsetsController.setAppearanceLightStatusBars(!statusBarIsDark)
        windowInsetsController.setAppearanceLightNavigationBars(!navigationBarIsDark)
    }
}
