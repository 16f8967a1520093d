package com.dalreren.perftest

import androidx.appcompat.app.AlertDialog

/**
 * Lets a screen show one dialog at a time from a button: [showOnce] builds the dialog only while no
 * dialog it built before is still showing. [reset] forgets the last dialog (a new view), [release]
 * dismisses it (the view goes away).
 */
class ClickGuard {

    private var dialog: AlertDialog? = null

    fun showOnce(create: () -> AlertDialog?) {
        if (dialog?.isShowing == true) {
            return
        }
        dialog = create()
    }

    fun reset() {
        dialog = null
    }

    fun release() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
