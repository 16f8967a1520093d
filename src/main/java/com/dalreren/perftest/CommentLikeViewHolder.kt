package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.utils.likeCountText

/** A comment's like count and the time it was written, told by [dateFormats] relative to now. */
class CommentLikeViewHolder(
    parent: ViewGroup,
    private val dateFormats: DateFormatter,
    handler: AiAssistViewModel,
) : BaseBindingViewHolder<CommentLikeItemBinding>(parent, viewType, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        val binding = dataBinding ?: return
        val comment = bean.getComment() ?: handler.comment ?: return
        binding.likeCount.text = comment.activityCount?.likeCount.likeCountText()
        binding.time.text = dateFormats.formatRelativeDateTime(itemView.context, comment.createTime, System.currentTimeMillis())
    }

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.comment_like_item
    }
}
