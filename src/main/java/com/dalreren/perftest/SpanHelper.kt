package com.dalreren.perftest

import android.util.SparseBooleanArray
import com.oplus.richtext.editor.styles.ArticleStyles
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * Re-lays the paragraph styles of a rich edit text after an edit that touched a paragraph's start
 * (a new line, a joined line, a deleted style marker). The flags are those of the text watcher
 * (RichTextWatcherHelper.styleFlags): key 1 is set when the number marker (U+200B) was deleted at
 * the start of the current paragraph, key 2 when the check box marker (U+200C) was. A deleted
 * marker takes its style off the paragraph at the cursor; every other paragraph keeps its styles,
 * and numbers and groups are laid out again over the whole text.
 */
object SpanHelper {

    /** Set while a flush reports the selection, whose toolbar refresh may apply a style and flush again. */
    private var reportingSelection = false

    fun flushSpanStyles(
        editText: ArticleRichEditText,
        deletedSpanCharArray: SparseBooleanArray,
        onSelectionChanged: (ArticleRichEditText, Int, Int) -> Unit,
    ) {
        val numberDeleted = deletedSpanCharArray.get(1, false)
        val checkBoxDeleted = deletedSpanCharArray.get(2, false)
        if (numberDeleted) {
            ArticleStyles.numberStyle.applyToParagraphs(editText, editText.paragraphsInSelection, false)
        } else if (checkBoxDeleted) {
            ArticleStyles.checkBoxStyle.applyToParagraphs(editText, editText.paragraphsInSelection, false)
        } else {
            // No selection and no value: each paragraph keeps the number it had, renumbered in order.
            ArticleStyles.numberStyle.applyParagraphStyle(editText, null, null, false)
        }
        // As the editor drops the selection changes made while a style is applied, a flush caused
        // by the style that this report applied (the default size of a blank text) reports nothing.
        if (reportingSelection) return
        reportingSelection = true
        try {
            onSelectionChanged(editText, editText.selectionStart, editText.selectionEnd)
        } finally {
            reportingSelection = false
        }
    }
}
