/*
 * Parses html with Jsoup into content blocks through a span-building visitor, can turn bare web
 * addresses into clickable spans, and turns the blocks back into plain text or html. Builder
 * gathers join, click handler and linkify settings, and build applies them in one pass. The source
 * html is kept beside its blocks.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.style.ClickableSpan
import android.text.Spannable
import android.text.Spanned
import android.util.Patterns
import com.oplus.richtext.core.spans.NormalURLSpan
import org.jsoup.Jsoup
import org.jsoup.select.NodeTraversor

/**
 * 富文本
 */
class RichText private constructor(
    val html: String,
    val richList: List<ContentBlock>,
) {

    /**
     * An empty list returns "" early, because reduce would throw on it. Each block becomes text,
     * and neighbours are joined by a newline, or, with nobr, by a space after CR and LF are
     * stripped from both sides. For example, "a\n" and "b" give "a b".
     */
    fun toPlainText(context: Context, nobr: Boolean = false): String {
        if (richList.isEmpty()) {
            return ""
        }
        return richList.map {
            it.toText(context)
        }.reduce { first, second ->
            if (nobr) {
                first.replace(Regex("[\r\n]"),"") + " " + second.replace(Regex("[\r\n]"),"")
            } else
                "$first\n$second"
        }
    }

    /** The content blocks of the text. */
    fun spans(): List<ContentBlock> = richList

    /** The text written back as html, as the editor sends it. */
    fun renderV2(context: Context): String = RichTextRenderer.render(richList)

    companion object {
        fun fromHtml(html: String): Builder = Builder(html)

        fun plainTextOf(richList: List<ContentBlock>): String {
            return RichTextSerializer.serialize(richList)
        }

        /** The builder of [html], under the name the bridges call it. */
        fun parse(html: String): Builder = Builder(html)

        /** The html of [blocks] (see [RichTextRenderer]). */
        fun render(blocks: List<ContentBlock>): String = RichTextRenderer.render(blocks)

    }


    class Builder(private val html: String) {
        private var join: Boolean = false
        private var spanClickHandler: ((Context, ClickableSpan) -> Unit)? = null

        fun setJoin(join: Boolean): Builder {
            this.join = join
            return this
        }

        fun setSpanClickHandler(block: (Context, ClickableSpan) -> Unit): Builder {
            this.spanClickHandler = block
            return this
        }

        fun onSpanClick(block: (Context, ClickableSpan) -> Unit): Builder = setSpanClickHandler(block)

        private var linkify: Boolean = false

        /** With [enabled], web addresses in the text that are no link yet become links. */
        fun linkify(enabled: Boolean): Builder {
            this.linkify = enabled
            return this
        }

        /**
         * Only the body of the parsed document is traversed. Linkify then touches only text blocks
         * whose spanned text is Spannable, and all other blocks stay as built.
         */
        fun build(context: Context, filterStyleState: FilterStyle?): RichText {
            val builder =
                HtmlSpanBuilder(context, join, filterStyleState, spanClickHandler)
            NodeTraversor.traverse(builder, Jsoup.parse(html).body())
            val blocks = builder.build()
            if (linkify) {
                blocks.forEach { block ->
                    (block as? ContentBlock.TextBlock)?.spannedText?.let { text ->
                        if (text is Spannable) addWebLinks(text, spanClickHandler)
                    }
                }
            }
            return RichText(html, blocks)
        }

    }

}

/** Puts a [NormalURLSpan] on each web address of [text] that no clickable span covers yet. */
private fun addWebLinks(text: Spannable, spanAction: ((Context, ClickableSpan) -> Unit)?) {
    val matcher = Patterns.WEB_URL.matcher(text)
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        if (text.getSpans(start, end, ClickableSpan::class.java).isNotEmpty()) continue
        val url = matcher.group()
        val target = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        text.setSpan(NormalURLSpan(target, url, true, spanAction), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
