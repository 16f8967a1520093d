package com.dalreren.perftest

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Starts the choice of a circle cover from the create and edit circle forms.
 *
 * Before a pick the soft keyboard of the form is closed and the focused field loses focus, so
 * the picker is not covered by the keyboard and no field goes on taking input behind it.
 */
class CoverPicker(private val root: View, private val activity: Activity) {

    private var onPick: (() -> Unit)? = null

    /** Sets what runs when a cover is asked for (the fragment opens its image picker). */
    fun setOnPickRequest(listener: () -> Unit) {
        onPick = listener
    }

    /** Same as [setOnPickRequest]. */
    fun setOnPickListener(listener: () -> Unit) = setOnPickRequest(listener)

    /** Closes the keyboard and asks for a cover. */
    fun pick() {
        hide()
        onPick?.invoke()
    }

    /** Closes the soft keyboard of the form and clears the focused field. */
    fun hide() {
        val focused = activity.currentFocus ?: root
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
        root.findFocus()?.clearFocus()
    }
}
