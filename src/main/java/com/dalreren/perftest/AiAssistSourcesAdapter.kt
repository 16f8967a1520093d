package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO

/**
 * The sources of an AI-assistant answer in the comment's sources sheet, one
 * [AiAssistReferenceViewHolder] row each, bound with the screen's [handler].
 */
class AiAssistSourcesAdapter(
    private val handler: AiAssistViewModel,
) : BaseAdapter2<CommentAiAssistReferenceDTO, AiAssistReferenceViewHolder>() {

    init {
        setDiffCallback(SourceDiffCallback())
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AiAssistReferenceViewHolder =
        AiAssistReferenceViewHolder(ItemAiAssistReferenceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: AiAssistReferenceViewHolder, item: CommentAiAssistReferenceDTO) {
        holder.bind(item, handler)
    }

    class SourceDiffCallback : DiffUtil.ItemCallback<CommentAiAssistReferenceDTO>() {
        override fun areItemsTheSame(oldItem: CommentAiAssistReferenceDTO, newItem: CommentAiAssistReferenceDTO): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: CommentAiAssistReferenceDTO, newItem: CommentAiAssistReferenceDTO): Boolean =
            oldItem == newItem
    }
}
