/*
 * A selectable text view that reads its text as HTML after converting emoji. While clickLinkable
 * is set, it swaps each URL span for an HtmlURLSpan and turns on link clicks. All text goes
 * through the overridden setText, including clearText, which passes null.
 */
package net.ixlalor.forums.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.widget.TextView
import net.ixlalor.forums.util.EmojiUtils
import net.ixlalor.forums.util.HtmlURLSpan

@SuppressLint("AppCompatCustomView")
class CommentTextView : TextView {
    /**
     * Only setText reads this flag, so changing it affects only text set afterward.
     */
    var clickLinkable = true
    
    constructor(context: Context) : super(context) {
        setTextIsSelectable(true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setTextIsSelectable(true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        setTextIsSelectable(true)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Text already rendered (a Spanned, as when TextView sets its own text again) is kept as
        // it is; other text is read as HTML.
        var t: CharSequence? = if (text != null && text !is Spanned) Html.fromHtml(EmojiUtils.parseEmoji(text.toString()), Html.FROM_HTML_MODE_LEGACY) else text
        if (t != null && clickLinkable) {
            // The movement method is set only here and is never reset, so turning clickLinkable
            // off later leaves links clickable.
            movementMethod = LinkMovementMethod.getInstance()
            t = linkifyUrls(t)
        }

        super.setText(t, type)
    }

    // Replaces plain URL spans with HtmlURLSpan
    private fun linkifyUrls(text: CharSequence) : CharSequence {
        if (text is Spannable) {
            val spans = text.getSpans(0, text.length, URLSpan::class.java)
            // Spans are changed on a copy, while their start and end positions are read from the
            // original text.
            val modifiedSpan = SpannableStringBuilder(text)
            if (!spans.isNullOrEmpty()) {
                spans.forEach {
                    modifiedSpan.removeSpan(it)
                    modifiedSpan.setSpan(
                        HtmlURLSpan(context, it.url),
                        text.getSpanStart(it),
                        text.getSpanEnd(it),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The copy is returned even when it contains no URL spans.
            return modifiedSpan
        }

        return text
    }

    fun clearText() {
        // Null is passed through without HTML parsing or linking.
        setText(null)
    }
}
