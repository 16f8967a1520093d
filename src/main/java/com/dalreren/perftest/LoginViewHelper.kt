package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** What the login screens do to their views. */
object LoginViewHelper {

    /** Closes the soft keyboard of [view]'s window, if it is open. */
    fun hideSoftInput(context: Context, view: View?) {
        val token = view?.windowToken ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(token, 0)
    }
}
