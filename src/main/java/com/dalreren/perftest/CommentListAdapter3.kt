/*
 * Adapter for a comment detail list that maps each item's layout id to a holder type, binds items
 * through those holders, and attaches the comment menu long-click to the bound rows. Like state
 * and the menu's comment are read from handler on each bind, not from the item. This lets
 * notifyCommentChanges just mark the rows that show like state. Rows marked with the "like"
 * payload get a partial update in convertPayloads; the others are rebound with no payload. Row
 * identity and row contents are both judged by equality in DiffCallback.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.common.utils.likeCountText

class CommentListAdapter3(
    private val threadsCommentMenuManager: CommentMenuHelper,
    private val handler: AiAssistViewModel,
) : BaseItemAdapter<ArticleItemBase, BaseBindingViewHolder<*>>(0) {
    /**
     * Created with the adapter; sharedPool below reads through it, and only the like-row holder is
     * given that value.
     */
    private val sharedPoolHolder = lazyDateFormatter()

    init {
        setDiffCallback(DiffCallback())
    }

    /**
     * Attaches the long-click menu for handler.comment to the view that shows the comment, chosen
     * by binding type; any other binding gets it on the whole row. Does nothing while handler has
     * no comment, so rows bound before then get no menu until they are bound again.
     */
    private fun bindComment(holder: BaseBindingViewHolder<*>) {
        val comment = handler.comment ?: return
        val dataBinding = holder.dataBinding
        when (dataBinding) {
            is CommentTextItemBinding -> threadsCommentMenuManager.bindLongClick(dataBinding.commentContent, comment)
            is LayoutCommentDetailItemImageBinding -> threadsCommentMenuManager.bindLongClick(dataBinding.image, comment)
            is CommentDetailBinding -> threadsCommentMenuManager.bindLongClick(dataBinding.content.commentContent, comment)
            else -> threadsCommentMenuManager.bindLongClick(holder.itemView, comment)
        }
    }

    private val sharedPool: DateFormatter by sharedPoolHolder
    /**
     * The item's layout resource doubles as the view type, so onCreateItemViewHolder switches on
     * these ids.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.layoutResId
    }

    override fun convert(
        holder: BaseBindingViewHolder<*>,
        item: ArticleItemBase,
    ) {
        holder.bind(item)
        bindComment(holder)
    }

    override fun convertPayloads(
        holder: BaseBindingViewHolder<*>,
        item: ArticleItemBase,
        payloads: List<Any>,
    ) {
        // Runs before the payload check, so both the partial path and the no-payload path attach
        // the long-click menu.
        bindComment(holder)
        if (payloads.isEmpty()) {
            super.convertPayloads(holder, item, payloads)
            return
        }
        // Only the first payload is inspected; if several updates were merged into one bind, the
        // rest are ignored.
        val payload = payloads[0]
        if (payload == "like") {
            when (holder) {
                is CommentMainViewHolder -> {
                    val binding = holder.dataBinding ?: return
                    // With no comment the method returns here and the button keeps its previous
                    // state instead of being cleared.
                    binding.likeButton.isActivated = handler.comment?.isPraised() ?: return
                }
                is CommentLikeViewHolder -> {
                    val binding = holder.dataBinding ?: return
                    val count = handler.comment?.activityCount ?: return
                    binding.likeCount.text = count.likeCount.likeCountText()
                }
                is CommentContentViewHolder -> {
                    val binding = holder.dataBinding ?: return
                    val comment = handler.comment ?: return
                    binding.content.likeButton.isActivated = comment.isPraised()
                    binding.content.likeCount.text = comment.activityCount?.likeCount.likeCountText()
                }
            }
        }
    }

    /**
     * Builds a new filtered list from data on every read, keeping only ImageCommentItem rows.
     */
    val imageItems: List<ArticleItemBase>
        get() = data.filter { it is ImageCommentItem }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindingViewHolder<*> {
        // Some cases match a holder's viewType, others its layoutRes or layoutId; any unmatched
        // type falls back to CommentUnknownViewHolder instead of throwing.
        return when (viewType) {
            CommentMainViewHolder.viewType -> {
                CommentMainViewHolder(parent, handler)
            }
            CommentDetailTextViewHolder.viewType -> {
                CommentDetailTextViewHolder(parent, handler)
            }
            CommentHeaderViewHolder.viewType -> {
                CommentHeaderViewHolder(parent, handler)
            }
            CommentFooterViewHolder.viewType -> {
                CommentFooterViewHolder(parent, handler)
            }
            CommentEmptyViewHolder.viewType -> {
                CommentEmptyViewHolder(parent, handler)
            }
            CommentLikeViewHolder.viewType -> {
                CommentLikeViewHolder(parent, sharedPool, handler)
            }
            VideoCommentViewHolder.layoutRes -> {
                VideoCommentViewHolder(parent, handler)
            }
            CommentDetailImageViewHolder.layoutId -> {
                CommentDetailImageViewHolder(parent, handler)
            }
            VideoNormalViewHolder2.layoutRes -> {
                VideoNormalViewHolder2(parent, handler)
            }
            CommentContentViewHolder.viewType -> {
                CommentContentViewHolder(parent, handler)
            }
            CommentAiAssistViewHolder.viewType -> {
                CommentAiAssistViewHolder(parent, handler)
            }
            else -> CommentUnknownViewHolder(parent, handler)
        }
    }

    // 通知评论状态改变
    fun notifyCommentChanges() {
        // 找到LikedCommentItem 的下标
        val likePair =
            data.withIndex().find {
                it.value is LikedCommentItem
            }
        likePair?.let {
            // Only the first row of each type is refreshed: LikedCommentItem and the video row get
            // the "like" payload for a partial update, while UnlikedCommentItem gets a full
            // rebind.
            notifyItemChanged(it.index, "like")
        }
        val unlikePair =
            data.withIndex().find {
                it.value is UnlikedCommentItem
            }
        unlikePair?.let {
            notifyItemChanged(it.index)
        }

        val videoPair =
            data.withIndex().find {
                it.value is YoutubeVideoCommentItem
            }
        videoPair?.let {
            notifyItemChanged(it.index, "like")
        }
        // The head row holds the comment's like button and count: it is bound again.
        val headerIndex = data.indexOfFirst { it is CommentDetailHeaderItem }
        if (headerIndex >= 0) notifyItemChanged(headerIndex)
    }

    /**
     * Both checks use the same equality, so an item judged the same always has the same contents
     * and DiffUtil never reports an in-place change; a differing item shows up as a removal plus
     * an insertion.
     */
    class DiffCallback : DiffUtil.ItemCallback<ArticleItemBase>() {
        override fun areItemsTheSame(
            oldItem: ArticleItemBase,
            newItem: ArticleItemBase,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: ArticleItemBase,
            newItem: ArticleItemBase,
        ): Boolean = oldItem == newItem
    }
}
