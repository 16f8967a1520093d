package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Input-method helper of the rich editor. */
class ImeHelper private constructor() {
    /**
     * Makes the input method take up the view's text again (after the editor rebuilt its spans),
     * by restarting input on it when it is the served view.
     */
    fun toggleSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        if (imm.isActive(view)) {
            imm.restartInput(view)
        }
    }

    companion object {
        val instance: ImeHelper by lazy { ImeHelper() }
    }
}
