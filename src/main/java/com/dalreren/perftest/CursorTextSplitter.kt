/*
 * Splits text at a cursor offset into the parts before and after it, and drops one newline that
 * starts the after part.
 */
package com.dalreren.perftest

object CursorTextSplitter {
    private fun splitAtCursor(text: CharSequence?, cursorStart: Int): Pair<CharSequence, CharSequence> {
        var before: CharSequence
        var after: CharSequence = ""
        // Null or whitespace-only text gives two empty sequences, so blank content is discarded.
        if (text.isNullOrBlank()) {
            before = ""
            return before to after
        }

        before = when {
            cursorStart == 0 -> {
                after = text
                ""
            }
            // A cursor at or past the end keeps all text before it and leaves nothing after. For
            // example, "ab\ncd" with cursor 2 gives "ab" and "\ncd".
            cursorStart < text.length -> {
                text.subSequence(0, cursorStart).also {
                    after = text.subSequence(cursorStart, text.length)
                }
            }
            else -> text
        }

        return before to after
    }

    fun splitTextAroundCursor(focusText: CharSequence?, cursorStart: Int): SplitDataResult {
        val (contentBeforeCursor, contentAfterCursor) = splitAtCursor(focusText, cursorStart)
        val lineBreak = '\n'
        var remainingText = contentAfterCursor

        // Remove leading line break if present
        if (remainingText.length > 0 && remainingText.startsWith(lineBreak.toString())) {
            // Only one newline is removed, so "\n\ncd" becomes "\ncd".
            remainingText = remainingText.subSequence(1, remainingText.length)
        }

        return SplitDataResult(contentBeforeCursor, remainingText)
    }
}
