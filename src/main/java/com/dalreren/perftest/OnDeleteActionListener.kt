package com.dalreren.perftest

import android.view.View

/** Told when backspace is pressed with a bare caret at the start of the editor's text. */
interface OnDeleteActionListener {
    fun onBackspaceOnStartPosition(view: View)
}
