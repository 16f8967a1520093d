package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.profile.R

/**
 * The drafts list: the tip row ([DraftUiModel.isHeader]) at its head, then one row per draft. A tap
 * on a draft opens it in the publisher; its delete button asks the screen to delete it.
 */
class DraftsAdapter(private val listener: DraftActionListener) :
    BaseAdapter2<DraftUiModel, RecyclerView.ViewHolder>() {

    init {
        setDiffCallback(object : DiffUtil.ItemCallback<DraftUiModel>() {
            override fun areItemsTheSame(oldItem: DraftUiModel, newItem: DraftUiModel) =
                oldItem.draft?.getId() == newItem.draft?.getId()

            override fun areContentsTheSame(oldItem: DraftUiModel, newItem: DraftUiModel) = oldItem == newItem
        })
    }

    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isHeader) TYPE_HEADER else TYPE_DRAFT

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            HeaderHolder(inflater.inflate(R.layout.layout_draft_header, parent, false))
        } else {
            DraftHolder(LayoutDraftContentBinding.inflate(inflater, parent, false))
        }
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DraftUiModel) {
        when (holder) {
            is HeaderHolder -> holder.bind()
            is DraftHolder -> holder.bind(item)
        }
    }

    /** The tip row: how long drafts are kept, from the same plural texts as the publisher's. */
    private class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind() {
            val res = itemView.resources
            itemView.findViewById<android.widget.TextView>(R.id.draft_tips)?.text =
                res.getQuantityString(
                    com.oplus.community.resources.R.plurals.nova_community_drafts_exceed_tips_one,
                    ArticleEventParams.getDraftExpireDays(), ArticleEventParams.getDraftExpireDays()
                ) + res.getQuantityString(
                    com.oplus.community.resources.R.plurals.nova_community_drafts_exceed_tips_two,
                    ArticleEventParams.getDraftCleanupDelayDays(), ArticleEventParams.getDraftCleanupDelayDays()
                )
        }
    }

    private inner class DraftHolder(val binding: LayoutDraftContentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DraftUiModel) {
            val draft = item.draft
            val context = binding.root.context
            binding.draftTitle.text = draft?.getDisplayTitle()
            binding.draftTime.text = draft?.let {
                // The delete notice when the draft is about to be cleaned up, else when it was made.
                it.getDisplayTimeText(context, dateFormats).ifEmpty { it.formatCreateTime(context, dateFormats) }
            }
            binding.root.setOnClickListener { listener.jumpToPublisher(draft) }
            binding.draftDelete.setOnClickListener { listener.deleteDraft(item) }
        }
    }

    private val dateFormats: DateFormats by LocaleDateFormats(java.util.Locale.getDefault())

    private companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DRAFT = 1
    }
}
