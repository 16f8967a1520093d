/*
 * Data-binding adapters and a diff callback for comment lists. The diff callback leaves identity
 * and equality to each list item. The binding adapters wire comment clicks, show one detail image
 * in a nine-grid view, and render quoted content. Actions go to the optional CircleEventHandler,
 * so with a null handler the views are still bound but do nothing when tapped.
 */
package com.oplus.community.circle.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import richtext.ArticleTextBindUtils
import com.oplus.community.common.ui.utils.SpannableTextUtils
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CommentDTO
import quotable.Quotable
import quotable.QuotablePost
import feed.FeedItemBean
import event.CircleEventHandler
import quote.QuotableComment
import com.dalreren.perftest.QuotableText

/**
 * DiffUtil decides moves and rebinds purely from each item's own isSameItem and isSameContent
 * results.
 */
val itemCallback = object : DiffUtil.ItemCallback<CommentListItem>() {

    override fun areItemsTheSame(oldItem: CommentListItem, newItem: CommentListItem): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: CommentListItem, newItem: CommentListItem): Boolean {
        return oldItem.isSameContent(newItem)
    }
}

@BindingAdapter("targetComment", "handler")
fun View.setTargetComment(
    comment: CommentDTO,
    commentHandler: CircleEventHandler?
) {
    // A deleted comment gets no click listener and is made non-clickable, so it can never become
    // the target comment.
    if (comment.isDeleted()) {
        setOnClickListener(null)
        isClickable = false
        return
    }

    setOnClickListener { view -> handleCommentClick(commentHandler, comment, view) }
    setOnLongClickListener { onCommentLongClick() }
}

private fun handleCommentClick(
    commentHandler: CircleEventHandler?,
    comment: CommentDTO,
    view: View
) {
    commentHandler?.changeTargetComment(comment)
}

/**
 * Returning false leaves the long press unconsumed, so it still passes on to other handlers.
 */
private fun onCommentLongClick() = false

@BindingAdapter("loadCommentDetailImage", "imageHandler")
fun SquareNineView.bindDetailImage(
    item: FeedItemBean?,
    handler: CircleEventHandler?
) {
    val attachments = item?.attachment()
    // Default sizing runs before setImages, so the grid lays out with the filled-in dimensions.
    if (attachments != null) {
        applyDefaultImageSize(context, attachments)
    }
    // With no item or no attachment, the image click is cleared and no images are set.
    if (attachments == null) {
        setOnClickListener(null)
        return
    }

    setImages(listOf(attachments), true)
    setOnImageClickListener { _, _ ->
        handler?.viewLargerImage(this, item)
    }
}

fun applyDefaultImageSize(
    context: Context,
    attachments: AttachmentInfoDTO?
) {
    // Only attachments flagged for default size are changed, and the change is made in place. Each
    // side of zero or less becomes 100dp in pixels, so width 0 with height 240 gives width 100dp
    // and height 240.
    if (attachments == null || !attachments.usesDefaultSize()) {
        return
    }
    val defaultSize = context.dpToPx(100f)
    if (attachments.width() <= 0) {
        attachments.setWidth(defaultSize)
    }
    if (attachments.height() <= 0) {
        attachments.setHeight(defaultSize)
    }
}


@BindingAdapter("loadQuotable", "lifecycleOwner")
fun TextView.setQuotableText(
    quotable: Quotable?,
    lifecycleOwner: LifecycleOwner
) {
    // Posts and comments take the spannable rich-text path, and plain quotable text is set as is.
    // Null or any other type clears the text, so a recycled view shows nothing stale.
    when (quotable) {
        is QuotablePost -> setRichText(lifecycleOwner, quotable.previewContent)
        is QuotableComment -> setRichText(lifecycleOwner, quotable.previewContent)
        is QuotableText -> text = quotable.previewContent
        else -> text = null
    }
}

private fun TextView.setRichText(
    lifecycleOwner: LifecycleOwner,
    content: String?
) {
    val spannableText = SpannableTextUtils.buildSpannable(content)
    text = spannableText
    ArticleTextBindUtils.bindLifecycle(this, lifecycleOwner, spannableText)
}
