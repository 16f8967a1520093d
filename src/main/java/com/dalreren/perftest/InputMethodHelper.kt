package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard of a window. */
object InputMethodHelper {
    /** Hides the keyboard shown for [view]'s window; nothing happens when [view] is null. */
    fun hideSoftInput(context: Context, view: View?) {
        val token = view?.windowToken ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(token, 0)
    }
}
