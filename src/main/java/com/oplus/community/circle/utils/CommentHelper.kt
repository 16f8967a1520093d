/*
 * Turns comment data into text and HTML strings, and resolves quote content for a post.
 * buildCommentHtml appends the address from getAttachmentImageUrl after the text, and
 * showQuoteDialog resolves on the IO dispatcher, then calls back on the main one.
 */
package com.oplus.community.circle.utils

import android.text.Spanned
import com.dalreren.perftest.ArticleItemBase
import com.dalreren.perftest.CommentData
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageUrlUtils
import com.dalreren.perftest.Invoker
import com.dalreren.perftest.PostDetail
import com.dalreren.perftest.QuoteResolver
import com.dalreren.perftest.toLocal
import com.oplus.community.data.parse.PrismBridge
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CommentHelper {

    fun getAttachmentImageUrl(attachmentUiModel: AttachmentUiModel?): String? {
        // Null when either the model or its imageResult is null; otherwise the address is built
        // from the attachment id.
        return attachmentUiModel?.imageResult?.let {
            ImageUrlUtils.buildUrl(it.attachId.toString())
        }
    }

    /** The comment's text as typed, empty when there is none. */
    fun buildCommentText(commentData: CommentData): String = commentData.content?.toString() ?: ""

    fun buildCommentHtml(commentData: CommentData, isCovertLocal: Boolean = false): String {
        // Only Spanned content with at least one span is converted to HTML, after toLocal when
        // isCovertLocal is set; plain or span-free content passes through unchanged, and null
        // content gives an empty string.
        val text: CharSequence = (commentData.content as? Spanned)
            ?.takeIf { it.getSpans(0, it.length, Any::class.java).isNotEmpty() }
            ?.let { spanned -> if (isCovertLocal) spanned.toLocal() else spanned }
            ?.let { PrismBridge.toHtmlFromText(it) } ?: commentData.content ?: ""

        val url = getAttachmentImageUrl(commentData.attachment)
        if (url.isNullOrBlank()) return text.toString()

        // Text and address are joined with no separator: text hi and address U give
        // <div>hiU</div>.
        return "<div>${text}${url}</div>"
    }

    fun showQuoteDialog(
        viewModelScope: CoroutineScope,
        quotable: PostDetail?,
        showQuote: Invoker<Pair<List<ArticleItemBase>, List<AttachmentInfoDTO>>, Unit>?
    ) {
        // Does nothing for a null post; with a null showQuote the resolve still runs, but its
        // result is dropped.
        quotable?.also {
            viewModelScope.launch(DispatcherProvider.io()) {
                val data = QuoteResolver.resolve(it)
                withContext(DispatcherProvider.main()) {
                    showQuote?.invoke(data)
                }
            }
        }
    }
}
