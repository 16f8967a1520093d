package com.dalreren.perftest

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Lets the app bar scroll only with its content, not by dragging the bar itself, so a pull on the
 * header reaches the refresh layout around it. Does nothing outside a CoordinatorLayout.
 */
fun AppBarLayout.configureAppBar() {
    val params = layoutParams as? CoordinatorLayout.LayoutParams ?: return
    val behavior = params.behavior as? AppBarLayout.Behavior
        ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    })
}
