/*
 * Wraps an editor's InputConnection so that newlines and single backspaces from the keyboard
 * become key events on the RichEditText. commitText turns newlines into Enter presses. The
 * delete-surrounding calls route a one-character backward delete into DEL events. sendKeyEvent
 * lets SelectionHelper widen a DEL to a computed range before falling back to the wrapped
 * connection.
 */
package com.dalreren.perftest

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputContentInfo
import com.oplus.community.common.ui.action.RichEditText

class RichInputConnectionWrapper(
    target: InputConnection?,
    mutable: Boolean,
    private val richEditText: RichEditText
) : android.view.inputmethod.InputConnectionWrapper(target, mutable) {
    override fun commitText(text: CharSequence?, newCursorPosition: Int): Boolean {
        if (text?.contains("\n") == true) {
            // Example: "ab", a newline, then "cd" is committed as "abcd". A lone newline takes the
            // else branch, which sends only an Enter key-down and returns false.
            if (text.length > 1) {
                val isIme = richEditText.isImeEnabled()
                // Every newline is removed; with the IME enabled one Enter is sent after a
                // successful commit.
                val filteredText = text.filterNot { it.toString() == "\n" }
                val result = super.commitText(filteredText, newCursorPosition)
                if (result && isIme) {
                    sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                }
                return result
            } else {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                return false
            }
        }
        return super.commitText(text, newCursorPosition)
    }


    override fun commitContent(
        inputContentInfo: InputContentInfo,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        return super.commitContent(inputContentInfo, flags, opts)
    }

    // A single backward delete is sent as DEL key events so sendKeyEvent can handle it.
    private fun handleBackspace(beforeLength: Int, afterLength: Int): Boolean? {
        // Handles only one character before the cursor and none after. Any other request returns
        // null, so the caller uses the default deletion.
        if (beforeLength == 1 && afterLength == 0) {
            var success = sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            // The key-up is sent only if the key-down succeeded, and success requires both.
            success = success && sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            return success
        }
        return null
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        return handleBackspace(beforeLength, afterLength) ?: super.deleteSurroundingText(
            beforeLength,
            afterLength
        )
    }


    override fun deleteSurroundingTextInCodePoints(
        beforeLength: Int,
        afterLength: Int
    ): Boolean {
        return handleBackspace(beforeLength, afterLength) ?: super.deleteSurroundingTextInCodePoints(
            beforeLength,
            afterLength
        )
    }


    override fun sendKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            val editable = richEditText.text
            if (editable != null) {
                val start = richEditText.selectionStart
                val end = richEditText.selectionEnd
                // Requires a collapsed cursor with at least two characters before it, so start - 1
                // indexes a real character.
                if (end == start && start - 1 > 0) {
                    val pos = if (editable[start - 1].toString() == " ") start - 1 else start
                    // A found range is deleted and the event is consumed; a null result falls
                    // through to the default handling.
                    SelectionHelper.findDeletionRange(editable, pos, pos, start, end)?.let { (s, e) ->
                        richEditText.text?.delete(s, e)
                        return true
                    }
                }
            }
        }
        return super.sendKeyEvent(event)
    }
}
