/*
 * Turns custom useful, useless and retry tags into EvaluateClickableSpan ranges while
 * Html.fromHtml parses. Each opening tag drops a zero-width marker span at the current end of the
 * output. The matching closing tag finds the last marker of that kind, removes it and covers the
 * enclosed text with a click span of the matching Type. The holder lives in this singleton, so
 * setHolder must run before parsing, and that holder is used by every later parse until it is
 * replaced.
 */
package net.ixlalor.forums.ui.widget.style

import android.text.Editable
import android.text.Html
import android.text.Spannable
import net.ixlalor.forums.ui.adapter.PostListAdapter.PostListHolder
import org.xml.sax.XMLReader

/**
 * TagHandler that turns useful, useless and retry tags into evaluate click spans
 */
object EvaluateTagHandler : Html.TagHandler {
    /**
     * Null until setHolder runs; while it is null, closing tags still remove markers but add no
     * click span.
     */
    private var holder: PostListHolder? = null

    fun setHolder(holder: PostListHolder): Html.TagHandler {
        this.holder = holder
        return this
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        val len = output.length
        if (tag.equals("useful", ignoreCase = true)) {
            if (opening) {
                // SPAN_MARK_MARK keeps the zero-length marker at its offset as text is appended,
                // so getSpanStart later returns where the tag opened.
                output.setSpan(Useful(), len, len, Spannable.SPAN_MARK_MARK)
            } else {
                val marker = getLastSpan(output, Useful::class.java) as Useful?
                if (marker != null) {
                    val where = output.getSpanStart(marker)
                    output.removeSpan(marker)
                    // An empty tag pair, for example one opened and closed at offset 5, leaves
                    // where equal to len and adds no span.
                    if (where != len) {
                        holder?.apply {
                            val span = EvaluateClickableSpan(Type.TYPE_USEFUL, this)
                            output.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        } else if (tag.equals("useless", ignoreCase = true)) {
            if (opening) {
                output.setSpan(Useless(), len, len, Spannable.SPAN_MARK_MARK)
            } else {
                val marker = getLastSpan(output, Useless::class.java) as Useless?
                if (marker != null) {
                    val where = output.getSpanStart(marker)
                    output.removeSpan(marker)
                    if (where != len) {
                        holder?.apply {
                            val span = EvaluateClickableSpan(Type.TYPE_USELESS, this)
                            output.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        } else if (tag.equals("retry", ignoreCase = true)) {
            if (opening) {
                output.setSpan(Retry(), len, len, Spannable.SPAN_MARK_MARK)
            } else {
                val marker = getLastSpan(output, Retry::class.java) as Retry?
                if (marker != null) {
                    val where = output.getSpanStart(marker)
                    output.removeSpan(marker)
                    if (where != len) {
                        holder?.apply {
                            val span = EvaluateClickableSpan(Type.TYPE_RETRY, this)
                            output.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }
}
