package com.dalreren.perftest

import android.text.InputFilter

/**
 * Input filters of the add-link panel's text field: a link's text is one line, so line breaks
 * typed or pasted into it are dropped.
 */
object LinkInputFilters {
    fun create(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val text = source.subSequence(start, end)
        // null keeps the input as it is; only input holding a line break is replaced.
        if (text.any { it == '\n' || it == '\r' }) text.filterNot { it == '\n' || it == '\r' } else null
    }
}
