package com.dalreren.perftest

import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.oplus.community.common.utils.likeCountText
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R

/**
 * The replies list of the comment detail page.
 *
 * @param threadsCommentMenuManager binds the long-click menus of the comment views
 */
class CommentReplyListAdapter(
    private val threadsCommentMenuManager: CommentMenuHelper,
    private val replyId: Long?,
    private val handler: AiAssistViewModel
) : BaseListAdapter<CommentItemViewModel, CommentReplyBaseViewHolder<*>>(0) {

    init {
        setDiffCallback(CommentDiffCallback())
    }

    /**
     * Makes the reply highlight run once per adapter, even when the matching row is bound again
     * after recycling.
     */
    private var highlighted = false

    private fun bindCommentMenus(holder: CommentReplyBaseViewHolder<*>, itemData: CommentItemViewModel) {
        val dataBinding = holder.dataBinding
        if (dataBinding is ItemFeedBinding) {
            threadsCommentMenuManager.bindLongClick(dataBinding.root, itemData.comment)
            threadsCommentMenuManager.bindLongClick(dataBinding.commentContent, itemData.comment)
            threadsCommentMenuManager.bindLongClick(dataBinding.commentImage, itemData.comment)
        } else if (dataBinding is SettingsBinding) {
            threadsCommentMenuManager.bindLongClick(dataBinding.headerView.contentView, itemData.comment)
        }
    }

    override fun getItemViewType(position: Int): Int = getItem(position).getLayoutRes()

    override fun onBindViewHolder(
        holder: CommentReplyBaseViewHolder<*>,
        itemData: CommentItemViewModel
    ) {
        holder.bind(itemData)

        if (replyId != null) {
            val comment = itemData.comment
            // A null replyId or a comment without an id match leaves the row unhighlighted.
            if (comment != null && comment.id == replyId && !highlighted) {
                highlighted = true
                holder.dataBinding?.root?.also { itemView ->
                    val drawable = ColorDrawable(itemView.context.getColor(R.color.comment_high_light_bg))
                    // The alpha fades from 0 up to 255 and back to 0 over 4000 ms, so the row
                    // flashes once.
                    val anim = ObjectAnimator.ofInt(drawable, "alpha", 0, 255, 0)
                    anim.duration = 4000L
                    anim.start()
                    itemView.background = drawable
                    // Same 4000 ms as the animation, so the background is removed just as the fade
                    // ends.
                    itemView.postDelayed({ itemView.clearBackground() }, 4000L)
                }
            }
        }
        // Menus are bound on every full bind, because recycled holders may carry another comment.
        bindCommentMenus(holder, itemData)
    }

    override fun onBindViewHolder(
        holder: CommentReplyBaseViewHolder<*>,
        itemData: CommentItemViewModel,
        payloads: List<Any>
    ) {
        // Only a first payload of "like" takes the partial path, which touches the like icon and
        // count and nothing else; any other payload rebinds the whole row.
        if (payloads.isNotEmpty() && payloads[0] == "like"){
            val dataBinding = holder.dataBinding
            if (dataBinding is ItemFeedBinding) {
                // A missing comment or flag shows the icon as not liked.
                dataBinding.likeIcon.isActivated = itemData.comment?.liked?:false
                dataBinding.likeCount.text = itemData.comment?.activityCount?.likeCount?.likeCountText()
            }else if(dataBinding is SettingsBinding){
                dataBinding.headerView.likeIcon.isActivated = itemData.comment?.liked?:false
                dataBinding.headerView.likeCountView.text = itemData.comment?.activityCount?.likeCount?.likeCountText()
            }
        }else{
            onBindViewHolder(holder,itemData)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CommentReplyBaseViewHolder<*> {
        return when (viewType) {
            ReplyItemViewHolder.layoutRes -> {
                ReplyItemViewHolder(parent,handler)
            }

            CommentViewHolder.layoutRes -> {
                CommentViewHolder(parent,handler)
            }

            else -> {
                // Unknown view types fall back to the reply layout rather than failing.
                ReplyItemViewHolder(parent,handler)
            }
        }
    }

    fun refreshComment(comment: CommentDTO) {
        // Only the first row whose comment id matches is refreshed; with no match nothing is
        // notified.
        currentList.asSequence()
            .mapIndexed { index, data -> data to index }
            .find { pair -> pair.first.comment?.id == comment.id }
            ?.also { replace ->
                notifyItemChanged(replace.second)
            }
    }

    private fun View.clearBackground() {
       background = null
    }
}
