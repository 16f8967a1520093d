package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.utils.likeCountText

/**
 * The comment on show, as one row: its text, its like button (lit when the user has liked it; a
 * click goes to the handler's [AiAssistViewModel.like]) and its like count.
 */
class CommentMainViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<CommentTextItemBinding>(parent, viewType, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        val binding = dataBinding ?: return
        bindCommentText(binding, bean, handler)
    }

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.comment_text_item

        /** Fills [binding] with the row's comment, or the handler's comment when the row has none. */
        fun bindCommentText(binding: CommentTextItemBinding, bean: ArticleItemBase, handler: AiAssistViewModel) {
            val comment = bean.getComment() ?: handler.comment
            binding.commentContent.text = bean.getSpannedContent() ?: comment?.content?.let { ThreadItemFormatter.toSpannableWithoutBreaks(it) }
            binding.likeButton.isActivated = comment?.isPraised() == true
            binding.likeCount.text = comment?.activityCount?.likeCount.likeCountText()
            binding.likeButton.setOnClickListener { comment?.let(handler::like) }
        }
    }
}
