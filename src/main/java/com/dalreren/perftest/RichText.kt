package com.dalreren.perftest

import android.content.Context
import android.text.style.ClickableSpan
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
     * Joins block texts with a newline; with nobr, line breaks inside parts are removed and parts
     * join with a space, e.g. "a\nb" and "c" give "ab c".
     */
    fun toPlainText(context: Context, nobr: Boolean = false): String {
        // reduce throws on an empty list, so this return is required.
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

    companion object {
        fun fromHtml(html: String): Builder = Builder(html)

        fun plainTextOf(richList: List<ContentBlock>): String {
            return RichTextSerializer.serialize(richList)
        }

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

        /**
         * Parses the stored html and walks its body, using join and the click handler as set at
         * this moment.
         */
        fun build(context: Context, filterStyleState: FilterStyle?): RichText {
            val builder =
                HtmlSpanBuilder(context, join, filterStyleState, spanClickHandler)
            val parse = Jsoup.parse(html)
            NodeTraversor.traverse(builder, parse.body())
            return RichText(html, builder.build())
        }

    }

}
