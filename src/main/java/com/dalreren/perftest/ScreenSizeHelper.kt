/*
 * Sorts screens by dp size (width at least 800, height at least 480) and sizes a bottom-sheet
 * panel to match.
 */
package com.dalreren.perftest

import android.content.Context
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.platform.account.webview.R

object ScreenSizeHelper {
    @JvmStatic
    fun isWideScreen(context: Context): Boolean = DisplayUtils.getScreenWidthDp(context) >= 800
    @JvmStatic
    fun isTallScreen(context: Context): Boolean = DisplayUtils.getScreenHeightDp(context) >= 480
    @JvmStatic
    fun adjustPanelSize(context: Context, panel: COUIBottomSheetDialogFragment) {
        if (isWideScreen(context) && isTallScreen(context)) {
            // Both checks passed: a 2000 px screen with a 100 px uc_40_dp gives 2000 − 1200 = 800
            // px, truncated by toInt.
            panel.setHeight((DisplayUtils.getScreenHeight(context) - 2 * context.resources.getDimension(R.dimen.uc_40_dp) * 6).toInt())
        } else {
            // Used when either check fails.
            panel.setIsShowInMaxHeight(true)
        }
    }
}
