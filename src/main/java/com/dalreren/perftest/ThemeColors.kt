package com.dalreren.perftest

import android.text.Editable
import android.text.Spannable
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import com.oplus.community.resources.R

object ThemeColors {

    /**
     * Primary theme color
     */
    val primaryColor: Int
        get() = ColorResolver.getColor(AppEnvironment.getInstance().realApplication, R.color.color_primary)

    /**
     * Insert a span with proper spacing
     * @param insertData Data containing the text to display
     * @param editable The Editable to insert into
     * @param start Start position where span should be inserted
     * @param span CharacterStyle to apply, or null for a primary color span
     */
    fun insertSpannedText(
        insertData: SpanInsertData,
        editable: Editable?,
        start: Int,
        span: CharacterStyle?
    ) {
        // A null editable means there is nothing to insert into, so the call does nothing.
        if (editable == null) return

        val displayText = insertData.showText()
        val contentLength = displayText.length

        var spanStart = start
        // A negative start is treated as zero, both for the span and for the insert position.
        if (spanStart < 0) spanStart = 0

        // Check character before span for spacing
        val prevIndex = spanStart - 1
        val insertText: String
        if (prevIndex >= 0) {
            val prevChar = editable[prevIndex]
            if (prevChar == ' ' || prevChar == '\n') {
                insertText = "$displayText "
            } else {
                // When the previous character is not a space or newline, a leading space is added,
                // so the span starts one character later. Example: start 5 and text "@ab" insert "
                // @ab " at 5 and color 6 to 9.
                spanStart++
                insertText = " $displayText "
            }
        } else {
            insertText = "$displayText "
        }

        // The span covers only the display text and never the trailing space, so typing after it
        // is not colored.
        val spanEnd = spanStart + contentLength
        // The insert uses the original start; the leading space, if any, fills the gap between
        // start and spanStart.
        editable.insert(start.coerceAtLeast(0), insertText)
        // When no span is given, the text is colored with the primary theme color.
        val actualSpan = span ?: ForegroundColorSpan(primaryColor)
        editable.setSpan(
            actualSpan,
            spanStart,
            spanEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
