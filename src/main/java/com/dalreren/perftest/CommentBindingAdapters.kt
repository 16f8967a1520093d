/*
 * Binding adapters for the assistant's comment views: they wire taps on a target comment, show a
 * comment's single attachment in a SquareNineView, render quoted post previews, and give DiffUtil
 * its item comparisons. Taps go to AiAssistViewModel, so a null handler turns them into no-ops.
 * Video attachments get a fallback size before they are displayed.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CommentDTO

/**
 * Drafts lose their click listener and stay unclickable. Other comments send taps to
 * changeTargetComment and get a long-press listener.
 */
@BindingAdapter(value = ["targetComment", "handler"])
fun bindTargetComment(view: View, comment: CommentDTO, handler: AiAssistViewModel?) {
    if (comment.isDraft()) {
        view.setOnClickListener(null)
        view.isClickable = false
    } else {
        view.setOnClickListener {
            handleCommentClick(handler, comment, it)
        }
        view.setOnLongClickListener {
            onCommentLongClick(it)
        }
    }
}

private inline fun handleCommentClick(handler: AiAssistViewModel?, dto: CommentDTO, view: View) {
    handler?.changeTargetComment(dto)
}

/**
 * Returning false tells the view the long press was not consumed.
 */
private inline fun onCommentLongClick(view: View): Boolean {
    return false
}

/**
 * A video attachment is sized first, then shown as a one-item list. A tap on an image passes the
 * whole item to viewLargerImage; the tapped index and media are not used. With no attachment, the
 * click listener is cleared.
 */
@BindingAdapter(value = ["loadCommentDetailImage", "imageHandler"])
fun bindCommentDetailImage(squareNineView: SquareNineView, image: ArticleItemBase?, imageHandler: AiAssistViewModel?) {
    val attachment = image?.getAttachmentInfo()
    if (attachment != null) {
        val context = squareNineView.context
        prepareAttachmentSize(context, attachment)
        squareNineView.setImageResources(listOf(attachment), true)
        squareNineView.setOnImageClickListener { index, media ->
            onDetailImageClick(imageHandler, squareNineView, image, index, media)
        }
    } else {
        squareNineView.setOnClickListener(null)
    }
}

private inline fun onDetailImageClick(handler: AiAssistViewModel?, squareNineView: SquareNineView, item: ArticleItemBase?, index: Int, media: DimensionedMedia) {
    handler?.viewLargerImage(squareNineView, item)
}

/**
 * Rich-text and text quotes go through span formatting. Image quotes set their preview directly.
 * Any other value, null included, clears the text, so a reused view shows no earlier quote.
 */
@BindingAdapter("loadQuotable")
fun bindQuotable(textView: TextView, quotable: PostDetail?) {
    when (quotable) {
        is RichTextQuotable -> {
            textView.bindQuoteText(quotable.previewContent)
        }
        is TextQuotable -> {
            textView.bindQuoteText(quotable.previewContent)
        }
        is ImageQuotable -> {
            textView.setText(quotable.previewContent)
        }
        else -> {
            textView.text = null
        }
    }
}

/**
 * Only videos change, and each side on its own. For example, width 0 with height 720 gets a width
 * of 100dp in pixels while the height stays 720, so the layout never sees a zero size.
 */
fun prepareAttachmentSize(context: Context, attachmentInfoDTO: AttachmentInfoDTO?) {
    if (attachmentInfoDTO != null && attachmentInfoDTO.isVideo()) {
        val size = dpToPx(context, 100f)
        if (attachmentInfoDTO.getSourceWidth() <= 0) {
            attachmentInfoDTO.setSourceWidth(size)
        }
        if (attachmentInfoDTO.getSourceHeight() <= 0) {
            attachmentInfoDTO.setSourceHeight(size)
        }
    }
}

/**
 * A null quote becomes an empty string. The spans are applied to the view after setText, using the
 * same spannable that was set.
 */
private fun TextView.bindQuoteText(quote: String?) {
    val spannable = ThreadItemFormatter.toSpannableWithoutBreaks(quote.orEmpty())
    setText(spannable)
    TextViewSpanHelper.applySpans(this, spannable)
}

/**
 * DiffUtil asks isSameContent only for pairs that isSameItem has already matched.
 */
val diffCallback: DiffUtil.ItemCallback<AiAssistModels> = object : DiffUtil.ItemCallback<AiAssistModels>() {
    override fun areItemsTheSame(oldItem: AiAssistModels, newItem: AiAssistModels): Boolean {
        return oldItem.isSameItem(newItem)
    }
    override fun areContentsTheSame(oldItem: AiAssistModels, newItem: AiAssistModels): Boolean {
        return oldItem.isSameContent(newItem)
    }
}
