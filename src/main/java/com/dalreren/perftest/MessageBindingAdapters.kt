@file:JvmName("MessageBindingAdapters")

package com.dalreren.perftest

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.oplus.community.social.getAttachmentInfo
import com.oplus.community.social.span.CommunityURLSpan
import com.oplus.community.social.widget.ChatImageView

/**
 * Bind the image to the [ChatImageView]
 * @param imageView image view
 * @param message message model
 */
@BindingAdapter("messageImg")
internal fun bindMessageImage(imageView: ChatImageView, message: MessagePreview?) {
    imageView.image = message?.getAttachmentInfo()
}

/**
 * Bind the text to the [TextView]
 * @param textView text view
 * @param message message model
 */
@BindingAdapter("messageText")
fun bindMessageText(textView: TextView, message: MessagePreview?) {
    // Only sent messages carry text; any other type or a null message clears the view.
    val text = (message as? MessagePreview.SentMessagePreview)?.data?.msg
    if (text.isNullOrEmpty()) {
        textView.text = null
        return
    }
    val spannableString = SpannableStringBuilder(text)
    // For https://xxx https://http://xxx
    Linkify.addLinks(spannableString, UrlPatterns.webUrlPattern, "https://")
    val urls = spannableString.getSpans(0, text.length, URLSpan::class.java)
    // Each URLSpan is swapped for a CommunityURLSpan over the same range and flags.
    for (span in urls) {
        val url = normalizeUrl(span.url)
        spannableString.setSpan(
            CommunityURLSpan(url),
            spannableString.getSpanStart(span),
            spannableString.getSpanEnd(span),
            spannableString.getSpanFlags(span)
        )
        spannableString.removeSpan(span)
    }
    textView.text = spannableString
    // Links are only clickable with a movement method, so it is set only when any were found.
    if (urls.isNotEmpty()) textView.movementMethod = LinkMovementMethod.getInstance()
}

private fun normalizeUrl(url: String): String {
    // The prefix check ignores case, but replace is case-sensitive, so a differently cased prefix
    // is returned unchanged.
    if (url.startsWith("https://http://", true)) {
        return url.replace("https://http://", "https://")
    }
    return url
}
