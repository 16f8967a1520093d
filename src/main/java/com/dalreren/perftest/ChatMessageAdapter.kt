package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.social.entity.ChatUiType

/**
 * The chat's message list: one row per [ChatItem], in the layout of its [ChatUiType]. A tap on a message that
 * failed to send hands it to [onItemClick] (the chat deletes it); other taps go to the item (a picture opens).
 * A long press hands the row to [onItemLongClick], with true when the message can only be deleted (it is this
 * user's own, or not sent).
 */
class ChatMessageAdapter(
    private val onItemClick: (ChatItem) -> Unit,
    private val onItemLongClick: (View, ChatItem, Boolean) -> Unit
) : RecyclerView.Adapter<ChatMessageAdapter.ViewHolder>() {

    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ChatItem>() {
        override fun areItemsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean =
            oldItem.data.key == newItem.data.key

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: ChatItem, newItem: ChatItem): Boolean = oldItem == newItem
    })

    /** A row: its layout's binding, whose item variable is the row's [ChatItem]; a text row's selection menu. */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val selectionHelper = ChatSelectionHelper()
    }

    /** Shows [messages] at once, without a diff. */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyMessageData(messages: List<ChatItem>) {
        differ.submitList(null)
        differ.submitList(messages.toList())
    }

    /** Shows [messages] through a diff; [onCommitted] runs once the list on screen is the new one. */
    fun submitMessages(messages: List<ChatItem>, onCommitted: () -> Unit) {
        differ.submitList(messages.toList(), onCommitted)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun getItemViewType(position: Int): Int = differ.currentList[position].uiType.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = ChatUiType.entries[viewType].layoutId
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.binding.setVariable(SocialBR.item, item)
        holder.binding.executePendingBindings()
        item.bindView(holder.itemView)
        // A text's selection menu deletes (through onItemClick) or reports the row's message.
        holder.selectionHelper.unbind()
        holder.itemView.findViewById<TextView>(com.oplus.community.social.R.id.message_text)?.let {
            holder.selectionHelper.bind(it, item, onItemClick)
        }
        holder.itemView.setOnClickListener { view ->
            if (item.data is MessagePreview.PendingMessagePreview) {
                onItemClick(item)
            } else {
                item.onItemClick(view)
            }
        }
        holder.itemView.setOnLongClickListener { view ->
            val isOnlyDelete = item.data !is MessagePreview.SentMessagePreview ||
                item.uiType == ChatUiType.MINE_CHAT || item.uiType == ChatUiType.MINE_IMG
            onItemLongClick(view, item, isOnlyDelete)
            true
        }
    }
}
