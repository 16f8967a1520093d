/*
 * Collects additions and removals of paragraph spans and group spans as queued entries and replays
 * them onto an Editable when apply is called. Removals are stored as entries with isRemove set
 * rather than run at once, so each list is replayed in the exact order recorded. apply handles all
 * paragraph entries, then all group entries, then restores endSelection and calls
 * notifySpanApplied. startSelection limits the width check in trimToWidth to paragraphs that
 * overlap it. apply leaves the queues in place, so clear must be called before recording the next
 * batch, or the old entries replay.
 */
package com.dalreren.perftest

import android.text.Editable
import android.text.Spanned
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.editor.utils.Paragraph
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText

class ParagraphSpanProcessor {

    private val paragraphSpans = ArrayList<ParagraphSpan>()
    private val groupSpans = ArrayList<GroupSpan>()

    // startSelection 用于判断段落是否需要重新排版，endSelection 用于应用后恢复选区
    private var startSelection: Selection? = null
    private var endSelection: Selection? = null

    fun addParagraphSpan(span: BaseParagraphSpan, paragraph: Paragraph) {
        paragraphSpans.add(ParagraphSpan(span, paragraph, false))
    }

    /**
     * Spans that are not BaseParagraphSpan are ignored without error.
     */
    fun removeParagraphSpan(span: RichSpan, paragraph: Paragraph) {
        if (span is BaseParagraphSpan) {
            paragraphSpans.add(ParagraphSpan(span, paragraph, true))
        }
    }

    /**
     * A null or empty list queues nothing.
     */
    fun removeParagraphSpans(spans: List<RichSpan>?, paragraph: Paragraph) {
        spans?.takeIf { it.isNotEmpty() }?.forEach {
            removeParagraphSpan(it, paragraph)
        }
    }

    fun addGroupSpan(span: BaseGroupSpan<*>, selection: Selection) {
        groupSpans.add(GroupSpan(span, selection, false))
    }

    fun removeGroupSpan(span: BaseGroupSpan<*>) {
        // No selection is kept because removal acts on wherever the span currently sits in the
        // text.
        groupSpans.add(GroupSpan(span, null, true))
    }

    fun clear() {
        paragraphSpans.clear()
        groupSpans.clear()
        startSelection = null
        endSelection = null
    }

    fun apply(
        editText: ArticleRichEditText,
        spannableStr: Editable,
    ) {
        applyParagraphSpans(editText, spannableStr)
        applyGroupSpans(spannableStr)
        // Runs after every span and text change so the restored range applies to the final text.
        restoreSelection(editText)
        editText.notifySpanApplied()
    }

    fun setStartSelection(selection: Selection?) {
        this.startSelection = selection
    }

    fun setEndSelection(selection: Selection?) {
        this.endSelection = selection
    }

    private fun applyParagraphSpans(editText: ArticleRichEditText, spannableStr: Editable) {
        for (item in paragraphSpans) {
            val span = item.span
            val paragraph = item.paragraph
            val spanStart = paragraph.start
            if (item.isRemove) {
                clearParagraphSpan(spannableStr, span, paragraph, spanStart, editText)
            } else {
                applySpan(spannableStr, span, paragraph, spanStart, editText)
            }
        }
    }

    private fun applyGroupSpans(spannableStr: Editable) {
        for (item in groupSpans) {
            val span = item.span
            if (item.isRemove) {
                Logger2.debug(
                    TAG,
                    "remove group span [${spannableStr.getSpanStart(span)}, ${
                        spannableStr.getSpanEnd(span)
                    }]"
                )
                spannableStr.removeSpan(span)
            } else {
                // A missing selection places the span at [0, 0].
                val spanStart = item.selection?.start ?: 0
                val spanEnd = item.selection?.end ?: 0
                Logger2.debug(TAG, "set group span [$spanStart, $spanEnd]")
                // EXCLUSIVE_INCLUSIVE lets text typed at the end of the range join the group, but
                // not text typed at its start.
                spannableStr.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
    }

    private fun applySpan(
        spannableStr: Editable,
        span: BaseParagraphSpan,
        paragraph: Paragraph,
        spanStart: Int,
        editText: ArticleRichEditText,
    ) {
        val spanEndPos = paragraph.end
        val flags = getSpanFlags(paragraph)
        // Caps the end at the text length so setSpan does not throw; e.g. a paragraph end of 12 on
        // a 10-character text sets the span end to 10. The start is not capped.
        val maxEndPos = spanEndPos.coerceAtMost(spannableStr.length)
        spannableStr.setSpan(span, spanStart, maxEndPos, flags)
        trimToWidth(editText, spannableStr, paragraph, span)
        val value = when (span) {
            is ParagraphStyleSpan -> span.getValue()
            is AlignSpan -> span.alignment
            else -> null
        }
        Logger2.debug(
            TAG,
            "setSpan span value: $value, spanStart=$spanStart, spanEnd=$spanEndPos, flags is $flags"
        )
    }

    /**
     * 段落文本宽度超出可用宽度时，用段首字符替换自身以触发重新排版（AlignSpan 除外）
     */
    private fun trimToWidth(
        editText: ArticleRichEditText,
        spannableStr: Editable,
        paragraph: Paragraph,
        span: BaseParagraphSpan,
    ) {
        // Skips alignment spans, paragraphs outside startSelection, paragraphs of 8 characters or
        // fewer, and text shorter than the paragraph end, which would make subSequence fail.
        if (span is AlignSpan || !paragraph.overlaps(startSelection) ||
            paragraph.length <= 8 || spannableStr.length < paragraph.end
        ) {
            return
        }
        val text = spannableStr.subSequence(paragraph.start, paragraph.end).toString()
        val paint = editText.paint
        val paragraphWidth = paint.measureText(text)
        val containerWidth = editText.width - editText.paddingStart - editText.paddingEnd
        // e.g. a width of 1080 with 48 padding on each side gives 984; measured text of 950 plus
        // an extra width of 40 makes 990, which exceeds it and triggers the replace.
        if (paragraphWidth + AppSpace.getExtraWidth() > containerWidth) {
            val remove = spannableStr.subSequence(paragraph.start, paragraph.start + 1)
            // Replaces the first character with itself: the content stays the same, but the edit
            // still passes through the Editable.
            spannableStr.replace(paragraph.start, paragraph.start + 1, remove)
        }
    }

    private fun clearParagraphSpan(
        spannableStr: Editable,
        span: BaseParagraphSpan,
        paragraph: Paragraph,
        spanStart: Int,
        editText: ArticleRichEditText,
    ) {

        val originSpanStart = spannableStr.getSpanStart(span)
        // getSpanStart returns -1 for a span not in the text. If the span began before this
        // paragraph, a clone keeps that earlier part; e.g. a span on 0..50 with a paragraph start
        // of 20 leaves a clone on 0..20.
        if (originSpanStart > -1 && originSpanStart < spanStart) {
            // 段落之前的部分保留原 span 的副本
            val copySpan = span.cloneSpan()
            spannableStr.setSpan(
                copySpan, originSpanStart, spanStart, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        spannableStr.removeSpan(span)
        trimToWidth(editText, spannableStr, paragraph, span)
        val value = when (span) {
            is ParagraphStyleSpan -> span.getValue()
            is AlignSpan -> span.alignment
            else -> null
        }
        Logger2.debug(TAG, "removeSpan span value:$value")
    }

    private fun getSpanFlags(paragraph: Paragraph): Int {
        return when {
            // The last paragraph takes an inclusive end so text appended at the end of the
            // document inherits the span. When that paragraph is also empty or the only one, its
            // start is inclusive too, so typing at its start inherits the span as well. Other
            // paragraphs exclude both ends.
            paragraph.isLast && paragraph.isEmpty -> Spanned.SPAN_INCLUSIVE_INCLUSIVE
            paragraph.isLast && paragraph.isFirst -> Spanned.SPAN_INCLUSIVE_INCLUSIVE
            paragraph.isLast -> Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            else -> Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        }
    }

    private fun restoreSelection(editText: ArticleRichEditText) {
        // Runs only when endSelection is set and not empty. An IndexOutOfBoundsException, raised
        // when the range no longer fits the text, is ignored and the cursor stays where it is.
        if (endSelection?.isEmpty == false) {
            try {
                editText.setSelection(
                    endSelection!!.start,
                    endSelection!!.end,
                )
            } catch (e: IndexOutOfBoundsException) {
                // do nothing
            }
        }
    }

    private data class ParagraphSpan(
        val span: BaseParagraphSpan,
        val paragraph: Paragraph,
        val isRemove: Boolean,
    )

    private data class GroupSpan(
        val span: BaseGroupSpan<*>,
        val selection: Selection?,
        val isRemove: Boolean,
    )

    companion object {
        private const val TAG = "ParagraphSpanProcessor"
    }
}
