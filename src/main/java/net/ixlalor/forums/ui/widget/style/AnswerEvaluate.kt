/*
 * Parses post HTML into a Spanned after binding the holder to the shared EvaluateTagHandler, so
 * evaluate tags become clickable spans.
 */
package net.ixlalor.forums.ui.widget.style

import android.text.Html
import android.text.Spanned
import net.ixlalor.forums.ui.adapter.PostListAdapter.PostListHolder

/**
 * process [text] to spanned
 */
object AnswerEvaluate {

    @JvmStatic
    fun toEvaluateSpanned(holder: PostListHolder, text: String): Spanned {
        val tagHandler = EvaluateTagHandler.setHolder(holder)
        return Html.fromHtml(text, 0, null, tagHandler)
    }
}
