/*
 * Collects text blocks into a plain StringBuilder and a SpannableStringBuilder kept in step, and
 * yields a TextBlock. Callers append text, close each paragraph with addParagraphStyles, and wrap
 * list containers with recordContainerStart and then applyContainer. lastParagraphEnd marks the
 * last closed paragraph, so following text gets a separating newline and, for list items, a
 * marker. Text and paragraph spans are queued and set only by build, while container spans are set
 * at once.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import com.dalreren.perftest.ListType.ListItem
import com.dalreren.perftest.ListType.ListKind
import com.dalreren.perftest.ContentBlock.TextBlock
import com.dalreren.perftest.ContentBlock.TextBlock.LineBreakBlock
import com.dalreren.perftest.ContentBlock.TextBlock.StickerBlock
import com.oplus.prism.internal.style.LayoutStyle
import com.oplus.richtext.core.spans.AlignSpan

/**
 * 富文本构建器
 */
class RichTextBuilder(
    private val context: Context,
    private val spanAction: ((Context, ClickableSpan) -> Unit)?
) {
    /**
     * Start offset per container; recording the same container again overwrites its start, and
     * entries are never removed.
     */
    private val containerStarts = LinkedHashMap<ListKind<*>, Int>()
    /**
     * Unstyled twin of spannable; every append writes both, and trimTrailingNewline trims each one
     * separately.
     */
    private val plainText = StringBuilder()
    private val spannable = SpannableStringBuilder()
    /**
     * Span closures whose offsets are captured when queued; build runs them in queue order.
     */
    private val deferred = mutableListOf<() -> Unit>()
    /**
     * Spannable length when the last non-empty paragraph closed; it stays 0 until then, so the
     * first paragraph gets no leading newline.
     */
    private var lastParagraphEnd: Int = 0
    /**
     * True only while the last appended item was a LineBreakBlock: appendText clears it and
     * appendTextItem sets it afterwards.
     */
    private var hasBlockBreak: Boolean = false

    fun appendTextItem(textItem: TextBlock): RichTextBuilder {
        val listItems = toListItems(textItem)
        val closestLi = textItem.liAttrs.lastOrNull()
        this.appendText(textItem.text, listItems, closestLi)
        if (textItem is LineBreakBlock) {
            hasBlockBreak = true
        }
        return this
    }

    private fun toListItems(textItem: TextBlock): List<RichSpanStyle>? {
        val listOf = when (textItem) {
            is StickerBlock -> {
                listOf(
                    RichSpanStyle.StickerImage(
                        textItem.stickerId, textItem.url
                    )
                )
            }

            else -> null
        }
        return listOf
    }


    fun appendText(
        text: String, styles: List<RichSpanStyle>?, closestLi: ListItem?
    ): RichTextBuilder {
        hasBlockBreak = false
        appendParagraphBreakIfNeeded()
        appendListMarker(closestLi)

        plainText.append(text)
        val newStart = spannable.length
        spannable.append(text)
        val newEnd = spannable.length
        // For example, 2 characters appended at length 3 queue their styles for the range 3..5.
        styles?.let { deferred.add { applyStyles(it, newStart, newEnd) } }
        return this
    }


    private fun applyStyles(listItems: List<RichSpanStyle>, newStart: Int, newEnd: Int) =
        listItems.forEach { it.applySpan(context, spannable, newStart, newEnd, spanAction) }

    private fun appendChars(charSequence: CharSequence): RichTextBuilder {
        this.plainText.append(charSequence)
        this.spannable.append(charSequence)
        return this
    }

    private fun appendListMarker(closestLi: ListItem?) {
        // Only at a paragraph start: right after the break newline, or at the very beginning when
        // both values are 0.
        if (closestLi != null && lastParagraphEnd == spannable.length) {
            val defaultMarker = "\uFEFF"
            val itemMarker = closestLi.listKind()?.let {
                if (NodeDepths.isNested(it)) "\u200B" else defaultMarker
            } ?: defaultMarker
            this.appendChars(itemMarker)
        }
    }

    private fun appendNewline(): RichTextBuilder {
        plainText.append("\n")
        spannable.append("\n")
        return this
    }


    private fun appendParagraphBreakIfNeeded() {
        // Runs only when a paragraph was closed and nothing followed it; moving lastParagraphEnd
        // past the newline lets appendListMarker see a paragraph start and stops a second newline.
        if (lastParagraphEnd > 0 && lastParagraphEnd == spannable.length) {
            appendNewline()
            lastParagraphEnd = spannable.length
        }
    }

    /**
     * START, CENTER and END become ALIGN_NORMAL, ALIGN_CENTER and ALIGN_OPPOSITE;
     * SPAN_EXCLUSIVE_INCLUSIVE extends the span over text inserted at its end.
     */
    private fun applyAlignment(
        target: Spannable,
        alignment: LayoutStyle.Alignment,
        start: Int,
        end: Int
    ) {
        when (alignment) {
            LayoutStyle.Alignment.START -> target.setSpan(
                AlignSpan(Layout.Alignment.ALIGN_NORMAL),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            LayoutStyle.Alignment.CENTER -> target.setSpan(
                AlignSpan(Layout.Alignment.ALIGN_CENTER),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )

            LayoutStyle.Alignment.END -> target.setSpan(
                AlignSpan(Layout.Alignment.ALIGN_OPPOSITE),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun applySpans(target: Spannable, listItems: List<ListItem>, start: Int, end: Int) {
        listItems.forEach { it.applyTo(target, start, end) }
    }

    /**
     * Does nothing when no text followed lastParagraphEnd; otherwise the trim runs before newEnd
     * is read, so the queued range excludes the removed newline.
     */
    fun addParagraphStyles(styles: List<Style>, hasSelfRealAlignmentForDivAndP: Boolean = false) {
        if (spannable.length > lastParagraphEnd) {
            trimTrailingNewline(spannable.length - lastParagraphEnd)
            val newStart = lastParagraphEnd
            val newEnd = spannable.length
            val listItems = styles.filterIsInstance<ListItem>()
            val layoutStyles = styles.filterIsInstance<LayoutStyle>()
            // With hasSelfRealAlignmentForDivAndP the last aligned style wins; otherwise the first
            // aligned style does.
            val layoutStyle = if (hasSelfRealAlignmentForDivAndP) {
                layoutStyles.lastOrNull { it.alignment != null }
            } else {
                layoutStyles.firstOrNull { it.alignment != null }
            }
            deferred.add { applyParagraphStyles(listItems, newEnd, newStart, layoutStyle) }
            lastParagraphEnd = spannable.length
        }
    }

    private fun applyParagraphStyles(
        listItems: List<ListItem>,
        newEnd: Int,
        newStart: Int,
        layoutStyle: LayoutStyle?
    ) {
        val adjustedEnd = adjustEnd(listItems, newEnd)
        applySpans(spannable, listItems, newStart, adjustedEnd)
        layoutStyle?.alignment?.let { applyAlignment(spannable, it, newStart, newEnd) }
    }

    /**
     * List spans grow by one to cover the following newline unless the paragraph ends the text,
     * judged at build time; for example, 0..4 in a 10-character text becomes 0..5. Alignment keeps
     * the original end.
     */
    private fun adjustEnd(listItems: List<ListItem>, newEnd: Int): Int {
        return if (listItems.isNotEmpty() && newEnd < spannable.length) newEnd + 1 else newEnd
    }

    // 段落后跟换行块时，去掉段落末尾多余的换行符
    private fun trimTrailingNewline(paragraphLength: Int) {
        // Only for a non-empty paragraph whose last item was a LineBreakBlock.
        if (paragraphLength > 0 && hasBlockBreak) {
            if (plainText.endsWith("\n")) {
                plainText.deleteCharAt(plainText.length - 1)
            }
            if (spannable.endsWith("\n")) {
                spannable.delete(spannable.length - 1, spannable.length)
            }
        }
    }


    fun build(): TextBlock {
        deferred.forEach { it.invoke() }
        return TextBlock.create(
            plainText.toString(),
            spannable,
            emptyList()
        )
    }

    fun applyContainer(container: ListKind<*>) {
        val start = containerStarts[container]
        // Needs a recorded start with text after it; the span is set at once rather than queued.
        if (start != null && start < spannable.length) {
            container.applyTo(spannable, start, spannable.length)
        }
    }

    fun recordContainerStart(container: ListKind<*>) {
        containerStarts[container] = when {
            // After a closed paragraph the start skips one character, the newline that
            // appendParagraphBreakIfNeeded inserts before the next text.
            lastParagraphEnd > 0 -> spannable.length + 1
            else -> spannable.length
        }
    }
}
