package com.dalreren.perftest

import android.view.View

/**
 * Runs an action for a view once the view's current frame is done, so that a popup menu anchored
 * to it (the poll option's long-press menu) has closed before the list changes under it.
 */
object ViewActionHelper {

    fun perform(view: View, action: () -> Unit) {
        view.post { action() }
    }
}
