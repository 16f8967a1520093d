/*
 * An EditText that delays showing the soft keyboard until the input method is bound to this view.
 * It also routes each input connection through an InputConnectionWrapper and passes selection
 * changes to SelectionHelper, which may replace them. setImeVisibility either acts at once or sets
 * imeShowPending. onCreateInputConnection then posts showImeTask, which shows the keyboard and
 * clears the flag.
 */
package com.ixlalor.community.common.ui.action

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import selection.SelectionHelper
import androidx.appcompat.widget.AppCompatEditText
import editor.InputConnectionWrapper

open class RichEditText : AppCompatEditText {

    /**
     * True while a show request waits for the IME to become active for this view. It is cleared
     * once the keyboard is shown or when a later hide or immediate show takes over.
     */
    private var imeShowPending = false
    /**
     * A single Runnable instance, so removeCallbacks can cancel an earlier posting before it is
     * posted again.
     */
    private val showImeTask = Runnable { showPendingIme() }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    /**
     * If a hide request cleared the flag between posting and running, this returns without effect.
     */
    private fun showPendingIme() {
        if (!imeShowPending) {
            return
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(this, 0)
        imeShowPending = false
    }

    /**
     * When the IME is not yet active for this view, only the request is recorded;
     * onCreateInputConnection later posts the actual show.
     */
    fun setImeVisibility(visible: Boolean) {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (!visible) {
            imeShowPending = false
            removeCallbacks(showImeTask)
            imm.hideSoftInputFromWindow(windowToken, 0)
        } else if (imm.isActive(this)) {
            imeShowPending = false
            removeCallbacks(showImeTask)
            imm.showSoftInput(this, 0)
        } else {
            imeShowPending = true
        }
    }


    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        var ic = super.onCreateInputConnection(outAttrs)
        // Calling removeCallbacks before post keeps at most one showImeTask queued, even if
        // connections are created repeatedly.
        if (imeShowPending) {
            // Show the pending keyboard once an input connection exists
            removeCallbacks(showImeTask)
            post(showImeTask)
        }
        ic = InputConnectionWrapper(
            connection = ic,
            fullEditor = true,
            editor = this
        )
        return ic
    }

    /**
     * For a caret, only the first value of the helper's pair is applied; for a range, both are. A
     * null text or a null helper result falls through to super.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        var handled = false
        val txt = text
        if (txt != null) {
            if (selStart == selEnd) {
                val newSel: Pair<Int, Int>? = SelectionHelper.computeSelection(
                    txt, selStart, selStart, selStart, selStart
                )
                if (newSel != null) {
                    setSelection(newSel.first)
                    handled = true
                }
            } else {
                val newSel: Pair<Int, Int>? = SelectionHelper.computeSelection(
                    txt, selStart, selEnd, selStart, selEnd
                )
                if (newSel != null) {
                    setSelection(newSel.first, newSel.second)
                    handled = true
                }
            }
        }
        if (!handled) {
            super.onSelectionChanged(selStart, selEnd)
        }
    }

}
