/*
 * An EditText that wraps its input connection in RichInputConnectionWrapper, lets SelectionHelper
 * adjust caret and selection changes, and controls soft-keyboard visibility. A show request made
 * while the input method is not active for this view is kept in pendingShowIme; the next
 * onCreateInputConnection posts showImeRunnable to show the keyboard then. Hiding clears the
 * pending request and any posted runnable.
 */
package com.oplus.community.common.ui.action

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.dalreren.perftest.RichInputConnectionWrapper
import com.dalreren.perftest.SelectionHelper

open class RichEditText : AppCompatEditText {

    /**
     * True while a show request waits for the input method to serve this view; cleared when shown
     * or hidden.
     */
    private var pendingShowIme = false

    private val showImeRunnable = Runnable {
        showPendingIme()
    }

    /**
     * The non-null assertion throws if a null Context is passed.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private fun showPendingIme() {
        if (pendingShowIme) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 0)
            pendingShowIme = false
        }
    }

    open fun isImeEnabled(): Boolean {
        return false
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        if (this.pendingShowIme) {
            // Removing first keeps at most one show runnable queued.
            this.removeCallbacks(this.showImeRunnable)
            this.post(showImeRunnable)
        }
        return RichInputConnectionWrapper(super.onCreateInputConnection(outAttrs), true, this)
    }

    protected override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val editable = text
        if (editable != null) {
            if (selStart == selEnd) {
                // When SelectionHelper returns an adjusted range, setSelection applies it and the
                // super call is skipped; the new selection re-enters this method.
                SelectionHelper.computeSelection(editable, selStart, selStart, selStart, selStart)?.let {
                    setSelection(it.first)
                    return
                }
            } else {
                SelectionHelper.computeSelection(editable, selStart, selEnd, selStart, selEnd)?.let {
                    setSelection(it.first, it.second)
                    return
                }
            }
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    fun setImeVisibility(visible: Boolean) {
        if (visible) {
            this.showImeIfNeeds()
        } else {
            this.hideIme()
        }
    }

    private fun hideIme() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        pendingShowIme = false
        removeCallbacks(showImeRunnable)
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun showImeIfNeeds() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the input method is not serving this view yet, showing is deferred until
        // onCreateInputConnection.
        if (imm.isActive(this)) {
            pendingShowIme = false
            removeCallbacks(showImeRunnable)
            imm.showSoftInput(this, 0)
        } else {
            this.pendingShowIme = true
        }
    }
}
