/*
 * Wraps a generic data binding and hands it to the attachment, which knows its own layout's
 * variables and fills them.
 */
package com.ixlalor.community.library.feedback.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.feedback.entity.elements.IAttachment

class AttachmentViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(attachment: IAttachment) {
        attachment.bind(binding)
    }
}
