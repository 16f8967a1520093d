package com.dalreren.perftest

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Brings a page's view up to date with its host after the page changes (a tab switch): the
 * window insets are dispatched again, so the paddings that follow the system bars are applied
 * to the page now shown.
 */
object ActivityViewHelper {
    fun update(activity: Activity, view: View?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val target = view ?: activity.window?.decorView ?: return
        ViewCompat.requestApplyInsets(target)
    }
}
