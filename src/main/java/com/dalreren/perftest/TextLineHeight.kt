/*
 * Returns the height of the line holding a character offset in a Compose text layout. It returns 0
 * for a negative offset or empty text.
 */
package com.dalreren.perftest

import androidx.compose.ui.text.TextLayoutResult

fun TextLayoutResult.lineHeightAt(offset: Int): Float =
    if (offset < 0 || layoutInput.text.isEmpty()) {
        0f
    } else {
        val lineIndex = multiParagraph.getLineForOffset(offset)
            .coerceAtMost(multiParagraph.maxLines - 1)
            .coerceAtMost(multiParagraph.lineCount - 1)

        if (offset > multiParagraph.getLineEnd(lineIndex, false)) {
            0f
        } else {
            multiParagraph.getLineHeight(lineIndex)
        }
    }
