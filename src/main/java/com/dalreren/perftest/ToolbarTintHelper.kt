package com.dalreren.perftest

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.widget.Toolbar

/** Tints a toolbar's icons (navigation, overflow and each menu item's) with one color. */
object ToolbarTintHelper {
    @JvmStatic
    fun applyTint(toolbar: Toolbar, color: Int) {
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        toolbar.navigationIcon?.mutate()?.colorFilter = filter
        toolbar.overflowIcon?.mutate()?.colorFilter = filter
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).icon?.mutate()?.colorFilter = filter
        }
    }
}
