/*
 * Builds one rich text item by writing the same characters into two buffers, a plain StringBuilder
 * and a SpannableStringBuilder, and keeping their offsets in step. Callers append the text pieces
 * of a paragraph and then call applyParagraphStyles to close it. Newlines between paragraphs and
 * list markers are inserted on the next append. Link, list item and alignment spans are queued as
 * closures and only applied in build(), which therefore has to be called last. Container spans are
 * the exception: markContainerStart records an offset and applyContainer sets the span at once.
 */
package com.oplus.prism.rich

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import com.oplus.prism.internal.style.LayoutStyle
import com.oplus.richtext.core.spans.AlignSpan
import richstyle.Block
import richstyle.ParagraphStyle
import richstyle.RichStyle
import richutil.BlockUtils

class TextRichItemBuilder(
    private val context: Context,
    private val spanAction: (Context, ClickableSpan) -> Unit
) {
    // Text without any spans
    private val plainText = StringBuilder()

    // Same text, carrying the spans
    private val spannableText = SpannableStringBuilder()

    /**
     * Each closure captures the start and end offsets that were current when it was queued;
     * build() runs them in queue order against the finished text.
     */
    private val pendingActions = mutableListOf<() -> Unit>()
    /**
     * Content start offset for each container, keyed by the container instance and read back by
     * applyContainer.
     */
    private val containerStarts = mutableMapOf<Block.BlockContainer<*>, Int>()

    /**
     * Offset just past the last closed paragraph; 0 until the first paragraph is closed.
     */
    private var paragraphEnd = 0
    /**
     * True only while the most recent append was a ParagraphEndItem; any later append clears it.
     */
    private var lineBreakPending = false

    private fun appendBoth(text: CharSequence): TextRichItemBuilder {
        plainText.append(text)
        spannableText.append(text)
        return this
    }

    /**
     * A marker is inserted only at the start of a paragraph, meaning nothing has been appended
     * since paragraphEnd. It is a zero-width space when BlockUtils says so for the container, and
     * U+FEFF otherwise, including when the container is null.
     */
    private fun appendMarker(closestLi: Block.ListItemBlock?) {
        if (closestLi != null && paragraphEnd == spannableText.length) {

            val container = closestLi.container
            val marker = if (container?.let { BlockUtils.usesZeroWidthSpace(it) } == true) {
                "\u200B"
            } else {
                "\uFEFF"
            }

            appendBoth(marker)
        }
    }

    private fun appendNewline(): TextRichItemBuilder {
        plainText.append("\n")
        spannableText.append("\n")
        return this
    }


    /**
     * Adds the separating newline only on the first append after a paragraph is closed. For
     * example, after "ab" is closed, paragraphEnd is 2; the next append writes "\n" at 2 and moves
     * paragraphEnd to 3. Later appends in the same paragraph then see length != paragraphEnd and
     * skip the newline. Nothing is added before the first paragraph.
     */
    private fun breakParagraph() {
        if (paragraphEnd > 0 && paragraphEnd == spannableText.length) {
            appendNewline()
            paragraphEnd = spannableText.length
        }
    }

    fun append(textItem: RichText.TextItem): TextRichItemBuilder {
        append(
            text = textItem.text,
            styles = toTextStyles(textItem),
            closestLi = textItem.listItems.firstOrNull(),
        )
        // Set after the delegate call because the delegate resets the flag.
        if (textItem is RichText.TextItem.ParagraphEndItem) {
            lineBreakPending = true
        }
        return this
    }

    fun append(
        text: String,
        styles: List<RichStyle>?,
        closestLi: Block.ListItemBlock?,
    ): TextRichItemBuilder {
        lineBreakPending = false
        breakParagraph()
        appendMarker(closestLi)
        // append plain text
        plainText.append(text)

        // defer the structure styling for span
        val start = spannableText.length
        spannableText.append(text)
        val end = spannableText.length
        // Offsets are fixed now, but the spans are only set when build() runs the queued actions.
        if (styles != null) {
            pendingActions.add {
                styles.forEach { style ->
                    style.applyStyle(context, spannableText, start, end, spanAction)
                }
            }
        }

        return this
    }

    /**
     * Only link items carry character styles; every other item yields null, so no action is queued
     * for it.
     */
    private fun toTextStyles(textItem: RichText.TextItem): List<RichStyle>? =
        when (textItem) {
            is RichText.TextItem.LinkTextItem -> {
                listOf(RichStyle.LinkStyle(textItem.url, textItem.title))
            }

            else -> null
        }

    /**
     * Closes the text written since paragraphEnd and does nothing if no text was written. Its
     * spans are queued for build(), and paragraphEnd moves to the length after the trim.
     */
    fun applyParagraphStyles(styles: List<ParagraphStyle>) {
        if (spannableText.length > paragraphEnd) {
            trimTrailingNewline(spannableText.length - paragraphEnd)
            val start = paragraphEnd
            val end = spannableText.length
            val listItemBlock = styles.filterIsInstance<Block.ListItemBlock>()
            val layoutStyle = styles.filterIsInstance<LayoutStyle>()
                .firstOrNull { it.alignment != null }
            pendingActions.add {
                val liEnd = advanceAfterListItem(listItemBlock, end)
                applyListItemSpans(
                    spannable = spannableText,
                    list = listItemBlock,
                    start = start,
                    end = liEnd
                )
                layoutStyle?.alignment?.let { alignment ->
                    setAlignmentSpan(
                        spannable = spannableText,
                        alignment = alignment,
                        start = start,
                        end = end
                    )
                }
            }

            paragraphEnd = spannableText.length
        }
    }

    /**
     * Maps START to ALIGN_NORMAL, CENTER to ALIGN_CENTER and END to ALIGN_OPPOSITE; other values
     * set no span. EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end.
     */
    private fun setAlignmentSpan(
        spannable: Spannable,
        alignment: LayoutStyle.Alignment,
        start: Int,
        end: Int,
    ) {
        when (alignment) {
            LayoutStyle.Alignment.START ->
                spannable.setSpan(
                    AlignSpan(Layout.Alignment.ALIGN_NORMAL),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

            LayoutStyle.Alignment.CENTER ->
                spannable.setSpan(
                    AlignSpan(Layout.Alignment.ALIGN_CENTER),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

            LayoutStyle.Alignment.END ->
                spannable.setSpan(
                    AlignSpan(Layout.Alignment.ALIGN_OPPOSITE),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )

            else -> {}
        }
    }

    private fun applyListItemSpans(
        spannable: Spannable,
        list: List<Block.ListItemBlock>,
        start: Int,
        end: Int,
    ) {
        list.forEach { listItemBlock ->
            listItemBlock.applySpan(
                spannable = spannable,
                start = start,
                end = end,
            )
        }
    }

    /**
     * Called inside a queued action, so the length checked here is the final one. The list span
     * takes in the following newline when more text follows. For example, "ab" at 0..2 followed by
     * "\ncd" gives a span of 0..3.
     */
    private fun advanceAfterListItem(
        list: List<Block.ListItemBlock>,
        end: Int,
    ): Int =
        if (list.isNotEmpty() && end < spannableText.length) {
            end + 1
        } else {
            end
        }


    /**
     * i is the number of chars written since paragraphEnd. Each buffer loses at most one trailing
     * "\n", checked separately.
     */
    private fun trimTrailingNewline(i: Int) {
        // Drop the trailing "\n" when the last appended item ended a paragraph.
        if (i <= 0 || !lineBreakPending) return

        if (plainText.endsWith("\n")) {
            plainText.deleteCharAt(plainText.length - 1)
        }
        if (spannableText.endsWith("\n")) {
            spannableText.delete(spannableText.length - 1, spannableText.length)
        }
    }

    /**
     * The returned item holds the builder's own spannableText instance, and its contentDescription
     * is always empty.
     */
    fun build(): RichText.TextItem {
        // Execute all actions to apply styles.
        pendingActions.forEach { it() }

        val transformPlainText = plainText.toString()
        return RichText.TextItem.create(
            text = transformPlainText,
            spannable = spannableText,
            contentDescription = emptyList(),
        )
    }

    /**
     * Sets the span right away, from the recorded start to the current end. It is skipped if the
     * container was never marked or no text follows its start.
     */
    fun applyContainer(container: Block.BlockContainer<*>) {
        val childStartIndex = containerStarts[container]
        if (childStartIndex != null && childStartIndex < spannableText.length) {
            container.applyContainerSpan(spannableText, childStartIndex, spannableText.length)
        }
    }

    /**
     * After a closed paragraph, the start skips the newline that breakParagraph will insert. For
     * example, with "ab" closed (length 2) the start is 3.
     */
    fun markContainerStart(container: Block.BlockContainer<*>) {
        val dummySpanIndex = if (paragraphEnd > 0) {
            spannableText.length + 1
        } else {
            spannableText.length
        }
        containerStarts[container] = dummySpanIndex
    }
}
