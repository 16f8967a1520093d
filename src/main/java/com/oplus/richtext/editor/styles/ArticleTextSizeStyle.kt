/*
 * Sets or clears a text size on the editor's selection through TextSizeSpan. applyToSelection
 * keeps the original selection and widens a caret to its whole line. applyTextSize then removes
 * every size span touching the range, re-adds the outside parts of spans with a different size,
 * merges same-sized spans into the range, and lays one new span over it when a value is given, so
 * a null value only strips sizes. Last, the editor is refreshed and a non-empty original selection
 * is restored.
 */
package com.oplus.richtext.editor.styles

import android.text.Editable
import android.text.Spanned
import com.dalreren.perftest.RichSpan
import com.dalreren.perftest.SpanTextUtils
import com.oplus.richtext.core.spans.TextSizeSpan
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * 文字大小的样式处理器
 *
 */
class ArticleTextSizeStyle : ArticleCharacterStyle<Float, TextSizeSpan>() {
    /**
     * 将字号应用到选区的span
     * @param editor 文档对象
     * @param value 字号的类型
     * @return 内容是否有改变，需要更新状态
     */
    override fun applyToSelection(editor: ArticleRichEditText, value: Float?): Boolean {
        // With no editable text nothing changes, but true is still returned.
        val sb = editor.text ?: return true
        var selection = getSelection(editor)
        // A copy is kept because selection may be widened to a line and later grown by expand.
        val originSelection = Selection(selection.start, selection.end)
        selection = expandToWordBoundaries(selection, sb)
        applyTextSize(value, selection, originSelection, sb, editor)
        return true
    }

    override fun createSpan(value: Any): TextSizeSpan? {
        return if (value is Float) TextSizeSpan(value) else null
    }

    override fun analyticsValueFor(value: Float?): String? {
        return value?.let { "select style text size as $it}" }
    }

    private fun applyTextSize(
        value: Float?,
        selection: Selection,
        originSelection: Selection,
        sb: Editable,
        editor: ArticleRichEditText
    ) {
        // Flags start inclusive at both ends for an empty range and exclusive-inclusive otherwise;
        // applyExistingSpan may switch them to exclusive-inclusive.
        var flags = getSizeForSelection(selection)
        var changed = false
        var inserted = false
        for (span in getSpans(sb, selection, SpanCollectMode.SPAN_FLAGS)) {
            val sameSpan = span.getValue() == value
            val s = sb.getSpanStart(span)
            val e = sb.getSpanEnd(span)
            // Each old span has its outside parts handled before it is removed, so text beside the
            // range keeps its old size.
            flags = applyExistingSpan(s, selection, sameSpan, flags, span, e, sb)
            trimSpanStart(e, selection, sameSpan, span, sb)
            sb.removeSpan(span)
            changed = true
        }
        if (value != null) {
            inserted = true
        }

        if (inserted) {
            insertSpan(value, sb, selection, flags)
        }

        if (changed || inserted) {
            refreshEditor(editor, sb)
        }
        restoreSelection(originSelection, editor)
    }

    private fun trimSpanStart(
        spanEnd: Int,
        selection: Selection,
        sameSpan: Boolean,
        span: TextSizeSpan,
        sb: Editable
    ) {
        if (spanEnd <= selection.end) return
        if (sameSpan) {
            // A same-sized span running past the range grows the range's end by the overhang, so
            // one span covers both. Otherwise the overhang keeps the old size as a new span.
            selection.expand(/* start = */ 0, /* end = */ spanEnd - selection.end)
        } else {
            sb.setSpan(createSpan(span.getValue()), selection.end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    private fun applyExistingSpan(
        s: Int,
        selection: Selection,
        sameSpan: Boolean,
        flags: Int,
        span: TextSizeSpan,
        e: Int,
        sb: Editable
    ): Int {
        var curFlags = flags
        if (s < selection.start) {
            if (sameSpan) {
                // expand selection
                selection.expand(selection.start - s, /* end = */ 0)
                curFlags = Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            } else {
                // re-insert the part of the old span before the selection
                val value = span.getValue()
                // Example: with an old span [2,10) and an empty selection at 5, the old size is
                // kept on [2,9). With a non-empty selection starting at 5, it is kept on [2,5).
                val end = if (selection.isEmpty && e > selection.start) e - 1 else selection.start
                sb.setSpan(createSpan(value), s, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        return curFlags
    }

    private fun refreshEditor(editor: ArticleRichEditText, sb: Editable) {
        // refresh edit text by inserting and deleting a zero-width char
        val index: Int = editor.selectionEnd
        // The text ends up unchanged, but both edits pass through the Editable's change
        // notifications.
        sb.insert(index, "\u200b")
        sb.delete(index, index + 1)
    }

    private fun insertSpan(value: Float?, sb: Editable, selection: Selection, flags: Int) {
        val span = createSpan(valueOrDefault(value))
        span?.let {
            sb.setSpan(it, selection.start, selection.end, flags)
        }
    }

    private fun restoreSelection(originSelection: Selection, editor: ArticleRichEditText) {
        // A caret is not restored, since its range may have been widened to a whole line.
        if (!originSelection.isEmpty) {
            editor.setSelection(originSelection.start, originSelection.end)
        }
    }
    private fun expandToWordBoundaries(selection: Selection, sb: Editable): Selection {
        if (selection.isEmpty) {
            // Only an empty selection is widened, to the line bounds SpanTextUtils finds; a
            // non-empty one is used as is.
            val lineStart = SpanTextUtils.findLineStart(sb.toString(), selection.start)
            val lineEnd = SpanTextUtils.findLineEnd(sb.toString(), selection.end)
            return Selection(lineStart, lineEnd)
        }
        return selection
    }
    private fun valueOrDefault(value: Float?): Float {
        return value ?: DEFAULT_TEXT_SIZE
    }

    private fun getSizeForSelection(selection: Selection): Int {
        return if (selection.isEmpty) {
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        } else {
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        }
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 1.0f
    }
}
