package com.dalreren.perftest

import android.util.SparseBooleanArray
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * Article editor listener
 *
 */
interface ArticleEditorListener {
    /**
     * Flush paragraph styles.
     *
     * @param editText rich edit text
     * @param deletedSpanCharArray  deleted span characters sparse array
     */
    fun flushParagraphStyles(editText: ArticleRichEditText, deletedSpanCharArray: SparseBooleanArray)

    /**
     * On selection changed
     *
     * @param editText rich edit text
     * @param start    selection start
     * @param end      selection end
     */
    fun onSelectionChanged(
        editText: ArticleRichEditText,
        start: Int,
        end: Int
    )
}
