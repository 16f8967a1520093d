/*
 * Adapts a list of ContentItem messages to RecyclerView rows. Each item's uiType layout id serves
 * as the view type, which decides between FollowMessageViewHolder and DefaultMessageViewHolder.
 * All holders share one lazily created HolderScope and the given MessageViewModel.
 * MessageDiffCallback tells rows apart by SocialMessage id and compares their contents by
 * equality.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import com.oplus.community.social.adapter.viewholder.FollowMessageViewHolder
import com.oplus.community.social.adapter.viewholder.MessageBaseViewHolder
import com.oplus.community.social.entity.MessageUiType
import com.oplus.community.social.entity.SocialMessage
import com.oplus.community.social.viewmodel.MessageViewModel

/**
 * 消息列表的适配器
 */
class MessageListAdapter(
    private val viewModel: MessageViewModel,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : BaseListAdapter<ContentItem<*>, MessageBaseViewHolder<out ViewDataBinding>>(0) {

    /**
     * The lazy value is built on its first read in getCoroutineScope, and after that every holder
     * receives the same instance.
     */
    private val supervisorJob: Lazy<HolderScope> = lazyHolderScope()

    init {
        setDiffCallback(MessageDiffCallback())
    }

    private fun getCoroutineScope(): HolderScope = supervisorJob.value

    /** Shows [list], then runs [commitCallback] once the rows are updated. */
    fun submitList(list: List<ContentItem<*>>, commitCallback: Runnable?) {
        setList(list)
        // The callback runs right after setList returns; a null callback is skipped.
        commitCallback?.run()
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, and onCreateItemViewHolder compares against it,
        // so two ui types must not share a layout id.
        return getItem(position).uiType.layoutId
    }

    override fun onBindViewHolder(holder: MessageBaseViewHolder<out ViewDataBinding>, item: ContentItem<*>) {
        holder.bind(item)
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageBaseViewHolder<out ViewDataBinding> {
        return if (MessageUiType.FOLLOW_MESSAGE.layoutId == viewType) {
            FollowMessageViewHolder(
                parent,
                viewType,
                getCoroutineScope(),
                viewModel,
                lifecycleCoroutineScope
            )
        } else {
            // Every view type other than the follow-message layout falls through to this holder.
            DefaultMessageViewHolder(parent, viewType, getCoroutineScope(), viewModel)
        }
    }

    class MessageDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<ContentItem<*>>() {
        // Compares the whole message data
        override fun areContentsTheSame(
            oldItem: ContentItem<*>,
            newItem: ContentItem<*>
        ): Boolean {
            val oldData = oldItem.data
            val newData = newItem.data
            // Data that is not a SocialMessage always counts as changed, so those rows are rebound
            // on every submit.
            return if (oldData is SocialMessage && newData is SocialMessage) {
                oldData == newData
            } else false
        }

        // Compares only the message ids
        override fun areItemsTheSame(
            oldItem: ContentItem<*>,
            newItem: ContentItem<*>
        ): Boolean {
            val oldData = oldItem.data
            val newData = newItem.data
            // A pair where either item is not a SocialMessage is never the same item, so the diff
            // treats such rows as removed and inserted.
            return if (oldData is SocialMessage && newData is SocialMessage) {
                oldData.getId() == newData.getId()
            } else false
        }

    }
}
