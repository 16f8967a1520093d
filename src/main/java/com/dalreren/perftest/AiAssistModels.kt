package com.dalreren.perftest

import android.widget.ImageView
import android.widget.TextView
import com.oplus.community.circle.R
import com.oplus.community.model.entity.CommentDTO

/**
 * The rows of an article's comment list (ArticleCommentViewModel): a comment, a reply under it, a
 * comment written by the AI assistant, and the "more replies" row of a comment with more replies
 * than are shown. Each row carries its comment; its view type is its layout, which
 * CommentListAdapter4 inflates, and it fills its row's binding in [bind].
 */
sealed class AiAssistModels(val comment: CommentDTO, val viewType: Int) {
    class CommentItem(comment: CommentDTO) : AiAssistModels(comment, R.layout.layout_comment_item)

    class ReplyItem(comment: CommentDTO) : AiAssistModels(comment, R.layout.layout_reply_item)

    class AiAssistCallback(comment: CommentDTO) : AiAssistModels(comment, R.layout.layout_ai_assist_item)

    class LoadMoreItem(comment: CommentDTO) : AiAssistModels(comment, R.layout.layout_to_all_replies)

    /**
     * Shows the comment in its row: author, text (its html body as styled text) and likes for a
     * comment or a reply (its tap aims the comment panel at it, its long press opens the comment
     * menu, its like button likes it through the page), the answer card (and its text) for the AI
     * assistant, "view all N replies" for the more-replies row (a tap opens the comment's detail).
     */
    fun bind(holder: CommentRowViewHolder, menu: CommentMenuHelper, handler: AiAssistViewModel?) {
        when (val binding = holder.binding) {
            is CommentItemBinding4 -> bindComment(binding.textNickname, binding.textContent, binding.buttonLike, binding.textLikeCount, handler)
            is ReplyItemBinding -> bindComment(binding.textNickname, binding.textContent, binding.buttonLike, binding.textLikeCount, handler)
            is AiAssistItemViewModel -> {
                binding.setCommentState(this as? AiAssistCallback)
                binding.setAiAssistState(AiAssistDataModel(text = ThreadItemFormatter.toSpannableWithoutBreaks(comment.getDisplayText().orEmpty())))
                binding.setViewModel(handler)
            }
            is LayoutToAllRepliesBinding -> binding.textAllReplies.text = binding.root.resources.getQuantityString(
                com.oplus.community.resources.R.plurals.nova_community_view_all_replies, comment.getReplyCount(), comment.getReplyCount()
            )
        }
        if (this is CommentItem || this is ReplyItem) {
            bindTargetComment(holder.binding.root, comment, handler)
            menu.bindLongClick(holder.binding.root, comment)
        }
        if (this is LoadMoreItem) holder.binding.root.setOnClickListener { handler?.viewCommentDetails(comment) }
        holder.binding.executePendingBindings()
    }

    private fun bindComment(nickname: TextView, content: TextView, like: ImageView, likeCount: TextView, handler: AiAssistViewModel?) {
        nickname.text = comment.author?.nicknameOrEmpty
        content.text = ThreadItemFormatter.toSpannableWithoutBreaks(comment.getDisplayText().orEmpty(), handler as? ClickActionMethod)
        like.isActivated = comment.isPraised()
        likeCount.text = ArticleEventParams.getLikeCountText(comment)
        like.setOnClickListener { handler?.onCommentLike(this) }
    }

    /** The same row: rows of one kind showing the comment with the same id. */
    fun isSameItem(other: AiAssistModels): Boolean = this::class == other::class && comment.id == other.comment.id

    /** The row shows the same: its comment holds the same values. */
    fun isSameContent(other: AiAssistModels): Boolean = comment == other.comment
}
