/*
 * Wraps text inside activity tags in a MedalClickableSpan for the medal given to setMedal, which
 * must be called before parsing because this singleton keeps that medal for later parses. An
 * opening tag places a zero-width Activity marker. A closing tag removes the last marker and spans
 * from its start to the current end, skipping empty ranges and skipping when no medal is set.
 */
package net.ixlalor.forums.ui.widget.style

import android.text.Editable
import android.text.Html
import android.text.Spannable
import net.ixlalor.forums.dto.Medal
import org.xml.sax.XMLReader

object MedalTagHandler : Html.TagHandler {

    private var medal: Medal? = null

    fun setMedal(medal: Medal): Html.TagHandler {
        this.medal = medal
        return this
    }

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        val len = output.length
        if (tag.equals("activity", ignoreCase = true)) {
            if (opening) {
                output.setSpan(Activity(), len, len, Spannable.SPAN_MARK_MARK)
            } else {
                val marker = getLastSpan(output, Activity::class.java) as Activity?
                if (marker != null) {
                    val where = output.getSpanStart(marker)
                    output.removeSpan(marker)
                    if (where != len) {
                        medal?.apply {
                            val span = MedalClickableSpan(this)
                            output.setSpan(span, where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
    }
}
