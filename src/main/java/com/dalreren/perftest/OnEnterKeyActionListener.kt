package com.dalreren.perftest

import android.view.View

/** Takes over the Enter key of an editor: when set, Enter goes to it instead of adding a newline. */
interface OnEnterKeyActionListener {
    fun onEnterKeyAction(view: View)
}
