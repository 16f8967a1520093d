/*
 * Binds one AI-assist reference item by handing the reference data and the view model, as its
 * handler, to the item's data binding.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.CommentAiAssistReferenceDTO

class AiAssistReferenceViewHolder(
    private val binding: ItemAiAssistReferenceBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        sourceInfo: CommentAiAssistReferenceDTO,
        handler: AiAssistViewModel
    ) {
        binding.setSourceInfo(sourceInfo)
        binding.setHandler(handler)
    }
}
