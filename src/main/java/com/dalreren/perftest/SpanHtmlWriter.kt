/*
 * Writes HTML fragments for the spans over a run of styled text. convertSpans passes each span
 * that covers text to appendSpanTag. That method appends opening tags such as strong, i, a or a
 * sticker img to the output, and collects CSS declarations and class names for a wrapping span.
 * openSpanTag and closeSpanTag write that span only when there is something to put on it, and
 * openAlignDivs wraps paragraphs in text-align divs. The closing methods walk their arrays in
 * reverse, so given the arrays used for opening they close the innermost tag first.
 */
package com.dalreren.perftest

import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.style.URLSpan
import com.oplus.richtext.core.spans.AlignSpan
import com.oplus.richtext.core.spans.BoldStyleSpan
import com.oplus.richtext.core.spans.ItalicStyleSpan
import com.oplus.richtext.core.spans.StrikethroughSpan
import com.oplus.richtext.core.spans.TextForegroundColorSpan
import com.oplus.richtext.core.spans.TextSizeSpan
import com.oplus.richtext.core.spans.UnderlineSpan

object SpanHtmlWriter {

    /**
     * @param attribute 当前为span输出的标签。
     * @param style     用于span输出标签中的style.
     * @return SpanProcessResult.attribute: String, 当前为span输出的标签。
     * SpanProcessResult.selfClosing: Boolean, 是否输出了自闭合标签。
     */
    private fun appendSpanTag(
        span: EditableSpanAttachment,
        out: StringBuilder,
        style: StringBuilder,
        attribute: String,
    ): SpanProcessResult {
        // attr carries the class list built from earlier spans, since convertSpans passes each
        // result back in; active becomes the selfClosing flag.
        var attr = attribute
        var active = false
        when (span) {
            is AttributeSpan -> {
                span.attribute()
                attr += ""
            }

            is BoldStyleSpan -> out.append("<strong>")
            is ItalicStyleSpan -> out.append("<i>")
            is UnderlineSpan -> {
                addTextDecoration(style, "underline")
            }

            is StrikethroughSpan -> {
                addTextDecoration(
                    style, "line-through"
                )
            }

            is TextForegroundColorSpan -> {
                if (!span.e()) {
                    span.d()?.let {
                        style.append("color:$it;")
                    }
                }
            }

            is TextSizeSpan -> {
                val size = Res.toPx(span.value.toFloat())
                style.append("font-size:$size" + "px")
            }

            is HighlightSpan -> {
                val highLightActive = "text-highlight-active"
                // The highlight class is added only once, with a trailing space, so several
                // highlight spans still give "text-highlight-active ".
                if (!attr.contains(highLightActive)) {
                    attr += "$highLightActive "
                }
            }

            is URLSpan -> {
                // Values are HTML-encoded so quotes and angle brackets stay inside the data-value
                // attribute.
                out.append("<a data-type=\"link\" data-value =\"${encodeAttr(span.url)}\">")
            }

            is MentionSpan -> {
                out.append("<a data-type=\"@\" data-value =\"${encodeAttr(span.userId)}\">")
            }

            is StickerSpan -> {
                out.append(stickerHtml(span))
                // The sticker img closes itself, which is why closeSpanTags has no sticker branch;
                // the flag reports it to the caller.
                active = true
            }

            is TopicSpan -> {
                out.append("<a data-type=\"topic\" data-value =\"${encodeAttr(span.topic)}\">")
            }

            is FileSpan -> {
                out.append("<a data-type=\"file\" data-value =\"${encodeAttr(span.fileId)}\">")
            }
        }
        return SpanProcessResult(attr, active)
    }

    fun convertSpans(
        contentSB: StringBuilder,
        spans: Array<EditableSpanAttachment>,
        spanText: Spanned
    ): Triple<String, StringBuilder, Boolean> {
        val styleString = StringBuilder()
        var attributeValue = ""
        var hasStickerSpan = false
        spans.forEach { span ->
            if (spanText.getSpanStart(span) != spanText.getSpanEnd(span)) {
                val result = appendSpanTag(
                    span, contentSB, styleString,
                    attributeValue
                )
                attributeValue = result.attribute
                // Stays true once any span has written a sticker.
                hasStickerSpan = hasStickerSpan || result.selfClosing
            }
        }
        return Triple(attributeValue, styleString, hasStickerSpan)
    }

    fun openSpanTag(
        realAttributeValue: String?,
        realStyleAttr: String?,
        contentSB: StringBuilder
    ) {
        // The span is written when either value is non-empty; each attribute is then added
        // whenever its value is non-null, even if that value is empty.
        if (!realAttributeValue.isNullOrEmpty() || !realStyleAttr.isNullOrEmpty()) {
            contentSB.append("<span")
            if (realAttributeValue != null) {
                contentSB.append(" class=\"$realAttributeValue\"")
            }
            if (realStyleAttr != null) {
                contentSB.append(" style=\"$realStyleAttr\"")
            }
            contentSB.append(">")
        }
    }

    fun openAlignDivs(
        contentSB: StringBuilder,
        paragraphSpans: Array<ParagraphSpan>
    ) {
        // Each AlignSpan opens one div; other paragraph spans are ignored.
        paragraphSpans.forEach { debugRange ->
            if (debugRange is AlignSpan) {
                when (debugRange.alignment) {
                    Layout.Alignment.ALIGN_OPPOSITE -> {
                        contentSB.append("<div style=\"text-align: right\">")
                    }

                    Layout.Alignment.ALIGN_CENTER -> {
                        contentSB.append("<div style=\"text-align: center\">")
                    }

                    Layout.Alignment.ALIGN_NORMAL -> {
                        contentSB.append("<div style=\"text-align: left\">")
                    }
                }
            }
        }
    }

    fun closeSpanTags(
        contentSB: StringBuilder,
        spans: Array<EditableSpanAttachment>
    ) {
        // Reverse order closes the most recently opened tag first. Only the spans that opened a
        // tag in appendSpanTag are closed here, so style-only spans and self-closing stickers are
        // skipped.
        for (i in spans.indices.reversed()) {
            val span = spans[i]
            when (span) {
                is MentionSpan -> {
                    contentSB.append("</a>")
                }

                is URLSpan -> {
                    contentSB.append("</a>")
                }

                is BoldStyleSpan -> {
                    contentSB.append("</strong>")
                }

                is ItalicStyleSpan -> {
                    contentSB.append("</i>")
                }

                is TopicSpan -> {
                    contentSB.append("</a>")
                }

                is FileSpan -> {
                    contentSB.append("</a>")
                }
            }
        }
    }

    fun closeSpanTag(
        realAttributeValue: String?,
        realStyleAttr: String?,
        contentSB: StringBuilder
    ) {
        // Uses the same test as openSpanTag, so an opened span is always closed when this is
        // called with the same values.
        if (!realAttributeValue.isNullOrEmpty() || !realStyleAttr.isNullOrEmpty()) {
            contentSB.append("</span>")
        }
    }

    fun closeAlignDivs(contentSB: StringBuilder, paragraphSpans: Array<ParagraphSpan>) {
        // Reverse order mirrors openAlignDivs, so nested divs close innermost first.
        for (i in paragraphSpans.indices.reversed()) {
            val span = paragraphSpans[i]
            if (span is AlignSpan) {
                contentSB.append("</div>")
            }
        }
    }

    private fun stickerHtml(sticker: StickerSpan): String {
        // The src attribute is written only when hasSrc is true.
        return if (sticker.hasSrc) {
            "<img data-type=\"sticker_self\" data-value=\"${encodeAttr(sticker.stickerId)}\" src=\"${encodeAttr(sticker.src)}\" />"
        } else {
            "<img data-type=\"sticker_self\" data-value=\"${encodeAttr(sticker.stickerId)}\" />"
        }
    }

    private fun encodeAttr(value: Any?): String {
        // A null value becomes the text "null" through toString before it is encoded.
        return TextUtils.htmlEncode(value.toString())
    }

    private fun addTextDecoration(style: StringBuilder, decor: String) {
        val key = "text-decoration:"
        // A later decoration is inserted right after the existing key; e.g. underline then
        // line-through gives text-decoration:line-through underline;
        val indexOit = style.indexOf(key)
        if (indexOit != -1) {
            style.insert(indexOit + key.length, "$decor ")
        } else {
            style.append("$key$decor;")
        }
    }

    /**
     * Result of one appendSpanTag call: the updated class list and whether a self-closing tag was
     * written.
     */
    private data class SpanProcessResult(
        val attribute: String,
        val selfClosing: Boolean
    )
}
