/*
 * Converts styled text to an HTML string. toHtml first copies the input without tag-like
 * substrings and adds link spans to bare URLs on that copy. It then walks the runs between
 * block-style span boundaries, and the editable style span runs inside each, writing open tags,
 * escaped text and close tags through SpanTagWriter. The caller's Spanned is never modified,
 * because every step after removeTags works on the new builder. Characters in ColorIndexMapper's
 * ignored set are stripped before text is escaped.
 */
package com.dalreren.perftest

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import com.oplus.community.common.utils.ensureHttpsPrefix
import com.oplus.richtext.core.spans.NormalURLSpan
import org.jsoup.nodes.Entities
import java.util.regex.Pattern

/**
 * 将 Spanned 文本转换为 HTML 字符串
 *
 * 支持 URL 链接化以及样式、列表 span 的标签还原
 */
object SpannedHtmlConverter {
    /**
     * Matches a '<', then one or more quoted strings or characters other than quotes and '>', then
     * a closing '>'; for example, it covers the whole of <a href="x>y">.
     */
    private val tagPattern: Pattern = Pattern.compile("<(?:\"[^\"]*\"['\"]*|'[^']*'['\"]*|[^'\">])+>")

    /**
     * 识别文本中的 URL，为未设置 URLSpan 的链接添加 NormalURLSpan
     *
     * 跳过已被其他 span 标记的 URL（如 URLSpan、UserClickSpan）以及紧跟 @ 的文本
     */
    private fun linkifyUrls(spannable: Spanned) {
        val matcher = UrlPatterns.urlPattern().matcher(spannable)
        while (matcher.find()) {
            val end = matcher.end()
            val start = matcher.start()
            val url = matcher.group()

            val urlSpans = spannable.getSpans(start, end, URLSpan::class.java)
            val userClickSpans = spannable.getSpans(start, end, UserClickSpan::class.java)
            // A range that already has a URL or user-click span keeps that span, and a match
            // directly after '@' is skipped, so mentions are not linked.
            if (urlSpans.isNotEmpty()) continue
            if (userClickSpans.isNotEmpty()) continue
            if (isPrecededByAtSign(start, spannable)) continue
            // removeTags always returns a SpannableStringBuilder, so when called from toHtml this
            // cast succeeds.
            val target = spannable as? Spannable ?: continue
            // This checks the start of the matched url, so rtsp links get no span.
            if (url.startsWith("rtsp", ignoreCase = true)) continue

            val displayUrl =
                url.ensureHttpsPrefix()
            target.setSpan(
                NormalURLSpan(url, displayUrl),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        }
    }

    /**
     * 移除 Spanned 中形如 HTML 标签的文本，保留其余内容
     */
    private fun removeTags(spannable: Spanned): Spanned {
        val result = SpannableStringBuilder()
        val matcher = tagPattern.matcher(spannable)
        var lastMatchedEnd = 0
        while (matcher.find()) {
            val tagStart = matcher.start()
            val tagEnd = matcher.end()
            // The text between the previous tag and this one is appended as a slice, so its spans
            // carry over into the builder.
            if (lastMatchedEnd < tagStart) {
                result.append(spannable.subSequence(lastMatchedEnd, tagStart))
            }
            lastMatchedEnd = tagEnd
        }
        if (lastMatchedEnd < spannable.toString().length) {
            result.append(
                spannable.subSequence(lastMatchedEnd, spannable.toString().length),
            )
        }
        // If the whole input was tags, for example "<p>", nothing is left, and the original
        // characters are kept as plain text without spans.
        if (result.toString().isEmpty() && spannable.toString().isNotEmpty()) {
            result.append(spannable.toString())
        }
        return result
    }

    // 清理 \u200A、\u2009 占位字符及其后的换行
    private fun normalizeSpacing(originText: String): String =
        originText
            .replace("\u200A\u200A", "", ignoreCase = true)
            .replace("\u200A\n", "<br>", ignoreCase = true)
            .replace("\u2009\n", "", ignoreCase = true)

    /**
     * 移除需忽略的字符后转义 HTML 特殊字符
     */
    private fun escapeHtml(originText: String): String {
        // Ignored characters are dropped first and jsoup then escapes the rest; for example, "a<b"
        // becomes "a&lt;b".
        val builder = StringBuilder()
        for (i in 0 until originText.length) {
            val c = originText[i]
            if (!ColorIndexMapper.ignoredChars().contains(c)) {
                builder.append(c)
            }
        }
        return Entities.escape(builder.toString())
    }

    /**
     * 检查指定位置前是否紧邻 "@" 字符
     */
    private fun isPrecededByAtSign(
        start: Int,
        spanned: Spanned,
    ): Boolean {
        val prevIdx = start - 1
        return if (prevIdx >= 0) {
            val prevChar = spanned.subSequence(prevIdx, start).toString()
            prevChar == "@"
        } else {
            false
        }
    }

    // 区间内是否带有编号或项目符号 span
    private fun hasInlineSpans(
        text: CharSequence,
        start: Int,
        end: Int,
    ): Boolean {
        // A plain CharSequence has no spans, so it counts as having no list spans.
        val sp = text as? Spanned ?: return false
        val numberSpans = sp.getSpans(start, end, NumberSpan::class.java)
        val bulletSpans = sp.getSpans(start, end, BulletSpan::class.java)
        return numberSpans.isNotEmpty() || bulletSpans.isNotEmpty()
    }

    private fun appendSegment(
        out: StringBuilder,
        text: CharSequence,
        start: Int,
        end: Int,
    ) {
        val sub = text.subSequence(start, end)
        // Escaping runs before normalizeSpacing, so the <br> that normalizeSpacing inserts is not
        // turned into &lt;br&gt;.
        val segment = normalizeSpacing(escapeHtml(sub.toString()))

        // Newlines are dropped inside numbered or bulleted ranges and become <br> everywhere else;
        // "a", a newline and "b" without list spans gives a<br>b.
        out.append(
            if (hasInlineSpans(text, start, end)) {
                segment.replace("\n", "", ignoreCase = true)
            } else {
                segment.replace("\n", "<br>", ignoreCase = true)
            },
        )
    }

    private fun appendSpanTransitions(
        out: StringBuilder,
        spanned: Spanned,
    ) {
        // Each pass covers the run up to the next BlockStyleSpan boundary and wraps it in the
        // block tags of the spans found there; empty input writes nothing.
        var start = 0
        while (start < spanned.length) {
            val end = spanned.nextSpanTransition(start, spanned.length, BlockStyleSpan::class.java)
            val spans = spanned.getSpans(start, end, BlockStyleSpan::class.java)

            SpanTagWriter.startBlock(out, spans)
            appendEditableSegments(out, spanned, start, end)
            SpanTagWriter.endBlock(out, spans)

            start = end
        }
    }

    private fun appendEditableSegments(
        out: StringBuilder,
        text: Spanned,
        start: Int,
        end: Int,
    ) {
        var segStart = start
        while (segStart < end) {
            val segEnd =
                text.nextSpanTransition(segStart, end, EditableSpanAttachment::class.java)
            val rawText = text.subSequence(segStart, segEnd)
            val cleanText =
                buildString {
                    for (i in 0 until rawText.length) {
                        val c = rawText[i]
                        if (!ColorIndexMapper.ignoredChars().contains(c)) {
                            append(c)
                        }
                    }
                }
            // Runs that hold only ignored characters are skipped, so no empty tag pairs are
            // written. The filtered text is used only for this check, because appendSegment
            // filters the range again.
            if (cleanText.isEmpty()) {
                segStart = segEnd
                continue
            }

            val styleSpans =
                text
                    .getSpans(segStart, segEnd, EditableSpanAttachment::class.java)
            val comparator: Comparator<EditableSpanAttachment> =
                Comparator { left, right ->
                    left.priority - right.priority
                }
            // Sorting by ascending priority fixes the order in which prepareSpans and endSpans see
            // the spans.
            styleSpans.sortWith(comparator)

            val (fontText, backColorText, skipContent) =
                SpanTagWriter.prepareSpans(out, styleSpans, text)

            // Blank font or background text becomes null, and that null is what the tag writers
            // receive.
            val safeStr = fontText.trim().takeIf { it.isNotEmpty() }
            val safeBg = backColorText.toString().trim().takeIf { it.isNotEmpty() }

            SpanTagWriter.writeOpenTags(safeStr, safeBg, out)
            // When prepareSpans asks to skip the content, the font and background tags and the
            // span endings are still written.
            if (!skipContent) {
                appendSegment(out, text, segStart, segEnd)
            }
            SpanTagWriter.writeCloseTags(safeStr, safeBg, out)
            SpanTagWriter.endSpans(out, styleSpans)

            segStart = segEnd
        }
    }

    /**
     * 将 Spanned 文本转换为 HTML 字符串
     */
    fun toHtml(spanned: Spanned): String {
        val spannable = removeTags(spanned)
        linkifyUrls(spannable)
        val out = StringBuilder()
        appendSpanTransitions(out, spannable)
        return out.toString()
    }
}
