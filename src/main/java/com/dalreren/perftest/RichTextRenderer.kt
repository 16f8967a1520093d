package com.dalreren.perftest

import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.graphics.Typeface
import com.oplus.richtext.core.spans.NormalURLSpan
import com.oplus.richtext.core.spans.TextForegroundColorSpan
import com.oplus.richtext.core.spans.TextSizeSpan

/**
 * Writes content blocks back as the html that [HtmlSpanBuilder] reads: a paragraph (`p`) per text
 * block with its character spans as `strong`/`em`/`u`/`span class`/`a` tags, `img` for images and
 * stickers, `video` for videos, `hr` for a divider block and `hiddenshed` for the hidden-content
 * prompt; blocks in lists stand in `ul`/`ol` and `li` tags, nested by list level.
 */
object RichTextRenderer {

    fun render(blocks: List<ContentBlock>): String {
        val html = StringBuilder()
        // The list items open at this point, outermost first.
        val openItems = ArrayList<ListType.ListItem>()
        for (block in blocks) {
            val items = block.liAttrs.orEmpty()
            var keep = 0
            while (keep < openItems.size && keep < items.size && openItems[keep] === items[keep]) keep++
            // Depths whose list goes on with a new item: their list tag stays open.
            var continuedDepth = -1
            while (openItems.size > keep) {
                val depth = openItems.size - 1
                val closed = openItems.removeAt(depth)
                html.append("</li>")
                if (depth == keep && items.getOrNull(depth)?.listKind() === closed.listKind() && closed.listKind() != null) {
                    continuedDepth = depth
                } else {
                    html.append(listTag(closed, close = true))
                }
            }
            for (depth in keep until items.size) {
                val item = items[depth]
                if (depth != continuedDepth) html.append(listTag(item, close = false))
                html.append("<li>")
                openItems.add(item)
            }
            appendBlock(html, block)
        }
        for (i in openItems.indices.reversed()) {
            html.append("</li>").append(listTag(openItems[i], close = true))
        }
        return html.toString()
    }

    private fun listTag(item: ListType.ListItem, close: Boolean): String {
        val tag = if (item.isOrdered) "ol" else "ul"
        return if (close) "</$tag>" else "<$tag>"
    }

    private fun appendBlock(html: StringBuilder, block: ContentBlock) {
        when (block) {
            is ContentBlock.TextBlock.StickerBlock -> html.append(
                "<p><img data-type=\"sticker_self\" data-value=\"${block.stickerId}\" src=\"${escape(block.url)}\" " +
                    "data-name=\"${escape(block.text.removeSurrounding("[", "]"))}\"/></p>"
            )
            is ContentBlock.TextBlock -> appendText(html, block.spannedText)
            is ContentBlock.ImageBlock -> {
                val (old, new) = block.getSpannedText()
                when {
                    old != null -> html.append(
                        "<img attach-id=\"${old.imageId}\" data-type=\"${escape(old.dataType)}\"" +
                            (old.src?.let { " src=\"${escape(it)}\"" } ?: "") +
                            " width=\"${old.width}\" height=\"${old.height}\"" +
                            " source-width=\"${old.sourceWidth}\" source-height=\"${old.sourceHeight}\"/>"
                    )
                    new != null -> html.append(
                        "<img data-type=\"${escape(new.dataType)}\" data-value=\"${escape(new.dataValue)}\"" +
                            " data-reduce=\"${new.reduce}\"/>"
                    )
                }
            }
            is ContentBlock.MediaBlock.InStation -> if (block.visible) {
                html.append("<video data-type=\"file\" data-value=\"${escape(block.dataValue.orEmpty())}\"></video>")
            }
            is ContentBlock.MediaBlock.YouTube -> if (block.visible) {
                html.append(
                    "<video data-type=\"${escape(block.dataType.orEmpty())}\" data-value=\"${escape(block.videoLink)}\"></video>"
                )
            }
            is ContentBlock.EmptyBlock -> html.append("<hr/>")
            is ContentBlock.HiddenContentPrompt -> html.append("<hiddenshed></hiddenshed>")
            else -> Unit
        }
    }

    /** A paragraph; a text of line breaks only stands for as many empty paragraphs. */
    private fun appendText(html: StringBuilder, text: Spanned) {
        if (text.isNotEmpty() && text.all { it == '\n' || it == '\r' }) {
            repeat(text.count { it == '\n' }.coerceAtLeast(1)) { html.append("<p><br/></p>") }
            return
        }
        html.append("<p>")
        var i = 0
        while (i < text.length) {
            var next = text.nextSpanTransition(i, text.length, Any::class.java)
            val spans = text.getSpans(i, next, Any::class.java).filter {
                text.getSpanStart(it) < next && text.getSpanEnd(it) > i
            }
            // A sticker the editor put in the text is written as its img, in the place of its "[name]".
            val sticker = spans.firstOrNull { it is StickerImageSpan } as StickerImageSpan?
            if (sticker != null) {
                val end = text.getSpanEnd(sticker)
                val name = text.subSequence(text.getSpanStart(sticker), end).toString().removeSurrounding("[", "]")
                html.append(
                    "<img data-type=\"sticker_self\" data-value=\"${sticker.stickerId}\" src=\"${escape(sticker.stickerUrl)}\" " +
                        "data-name=\"${escape(name)}\"/>"
                )
                i = maxOf(end, i + 1)
                continue
            }
            val open = StringBuilder()
            val close = ArrayList<String>()
            for (span in spans) {
                val tag = tagOf(span) ?: continue
                open.append(tag.first)
                close.add(0, tag.second)
            }
            html.append(open)
            for (c in text.subSequence(i, next)) {
                when (c) {
                    '\n' -> html.append("<br/>")
                    '\uFEFF', '\u200B' -> Unit
                    else -> html.append(TextUtils.htmlEncode(c.toString()))
                }
            }
            close.forEach { html.append(it) }
            if (next <= i) next = i + 1
            i = next
        }
        html.append("</p>")
    }

    private fun tagOf(span: Any): Pair<String, String>? = when (span) {
        is StyleSpan -> when (span.style) {
            Typeface.BOLD -> "<strong>" to "</strong>"
            Typeface.ITALIC -> "<em>" to "</em>"
            Typeface.BOLD_ITALIC -> "<strong><em>" to "</em></strong>"
            else -> null
        }
        is UnderlineSpan -> "<u>" to "</u>"
        is StrikethroughSpan -> "<span class=\"text-decoration-line-through\">" to "</span>"
        is TextForegroundColorSpan -> "<span class=\"text-color-${span.getColorHex().removePrefix("#")}\">" to "</span>"
        is TextSizeSpan -> "<span class=\"text-size-${span.getValue()}\">" to "</span>"
        is NormalURLSpan -> "<a href=\"${escape(span.url)}\">" to "</a>"
        is UserClickSpan -> "<a data-type=\"@\" data-value=\"${span.getUserId()}\">" to "</a>"
        is TopicClickableSpan -> "<a data-type=\"topic\" data-value=\"${escape(span.topic)}\">" to "</a>"
        is FileLinkSpan -> "<a data-type=\"file\" data-value=\"${escape(span.url)}\">" to "</a>"
        else -> null
    }

    private fun escape(value: String): String = TextUtils.htmlEncode(value)
}

/**
 * The text with only the spans of the program's rich text (those the html writer knows and the
 * list spans), without the input method's composing, suggestion and selection spans, so that the
 * html written from it holds what the user sees.
 */
fun Spanned.toLocal(): Spanned {
    val copy = android.text.SpannableStringBuilder(toString())
    for (span in getSpans(0, length, Any::class.java)) {
        if (span is EditableSpanAttachment || span is BulletSpan || span is NumberSpan ||
            span is StyleSpan || span is UnderlineSpan || span is StrikethroughSpan
        ) {
            copy.setSpan(span, getSpanStart(span), getSpanEnd(span), getSpanFlags(span))
        }
    }
    return copy
}
