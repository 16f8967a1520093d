package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.utils.likeCountText

/**
 * The head of the comment detail list: the comment's author, and its like button (lit when the user
 * has liked it; a click goes to the handler's [AiAssistViewModel.likeComment]) and like count.
 */
class CommentHeaderViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<LayoutCommentDetailHeaderBinding>(parent, viewType, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        val binding = dataBinding ?: return
        val comment = bean.getComment() ?: handler.comment
        binding.likeButton.isActivated = comment?.isPraised() == true
        binding.likeCount.text = comment?.activityCount?.likeCount.likeCountText()
        binding.likeButton.setOnClickListener { handler.likeComment() }
    }

    companion object {
        /** The layout id doubles as the view type. */
        val viewType: Int = R.layout.layout_comment_detail_header
    }
}
