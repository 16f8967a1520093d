/*
 * Keeps an Editable within a character limit by deleting the excess characters just before the
 * cursor, and reports whether anything was removed.
 */
package com.ixlalor.community.library.util

import android.text.Editable

object EditUtil {

    fun trimEditableToLength(editable: Editable, cursorPos: Int, limitCount: Int): Boolean {
        var dropChars = false
        if (limitCount <= 0) {
            return false
        }
        if (editable.length > limitCount) {
            val dropCount = editable.length - limitCount
            // Example: limit 10, length 13, cursor 13 gives dropCount 3 and deletes 10..13;
            // cursorPos must be at least dropCount so the range start is not negative.
            editable.delete(cursorPos - dropCount, cursorPos)
            dropChars = true
        }
        return dropChars
    }
}
