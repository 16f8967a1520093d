/*
 * Makes a clickable text span that cancels the view's pending input events, then runs its handler.
 */
package com.dalreren.perftest

import android.text.style.ClickableSpan
import android.view.View

class ClickHandlerSpan(private val clickHandler: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.cancelPendingInputEvents()
        clickHandler()
    }
}
