/*
 * Binds AiAssistModels items into CommentViewHolder rows. Each item's viewType serves both as the
 * RecyclerView view type and as the layout resource inflated through data binding. A full bind is
 * delegated to the item's own bind, together with the menu helper and the optional
 * AiAssistViewModel. A "like" payload refreshes only the like button state and the count.
 * notifyCommentChanged and notifyLikeChanged trigger these two kinds of update.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dalreren.perftest.CommentRowViewHolder as CommentViewHolder
import com.oplus.community.circle.R
import com.oplus.community.common.utils.postExpandTouchArea
import com.oplus.community.model.entity.CommentDTO

class CommentListAdapter4(

    private val threadsCommentMenuManager: CommentMenuHelper,
    private val handler: AiAssistViewModel?
) : BaseAdapter2<AiAssistModels, CommentViewHolder>(0) {

    init {
        setDiffCallback(diffCallback)
    }

    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun bindItem(holder: CommentViewHolder, item: AiAssistModels) {
        item.bind(holder, threadsCommentMenuManager, handler)
    }

    override fun onBindViewHolder(
        holder: CommentViewHolder,
        item: AiAssistModels,
        payloads: List<Any>
    ) {
        when {
            payloads.isEmpty() -> {
                bindItem(holder, item)
            }

            // Only the first payload is checked, so a non-empty payload list whose first entry is
            // not "like" leaves the row unchanged.
            payloads[0] == "like" -> {
                bindLikeState(holder, item)
            }
        }
    }

    private fun bindLikeState(holder: CommentViewHolder, item: AiAssistModels) {
        // Bindings of any other type are left as they are.
        when (val binding = holder.binding) {
            is CommentItemBinding4 -> {
                binding.buttonLike.isActivated = item.comment.isPraised()
                binding.textLikeCount.text = ArticleEventParams.getLikeCountText(item.comment)
            }

            is ReplyItemBinding -> {
                binding.buttonLike.isActivated = item.comment.isPraised()
                binding.textLikeCount.text = ArticleEventParams.getLikeCountText(item.comment)
            }

            is AiAssistItemViewModel -> {
                binding.likeIcon.isActivated = item.comment.isPraised()
                binding.likeCountView.text = ArticleEventParams.getLikeCountText(item.comment)
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        // viewType is passed as the layout id here, so every item's viewType must be a layout
        // resource.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            viewType,
            parent,
            false
        )
        // Layouts without button_like return null here and skip the touch-area expansion.
        binding.root.findViewById<View>(R.id.button_like)?.postExpandTouchArea(30f)
        return CommentViewHolder(binding)
    }

    fun notifyCommentChanged(comment: CommentDTO) {
        val data = data
        // Only the first item whose comment id matches is rebound, with no payload, so the full
        // bind runs; if nothing matches, nothing happens.
        data.mapIndexed { index, data ->
            Pair(data, index)
        }.find { it.first.comment.id == comment.id }?.let {
            notifyItemChanged(it.second)
        }
    }

    fun notifyLikeChanged(position: Int) {
        // A position of -1 is ignored; any other position gets the "like" payload, which
        // onBindViewHolder routes to bindLikeState.
        if (position != -1)
            notifyItemChanged(position, "like")
    }
}
