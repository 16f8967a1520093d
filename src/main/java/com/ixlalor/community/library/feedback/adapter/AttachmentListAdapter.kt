/*
 * Shows a list of attachments where each attachment's layoutId serves as the view type, so one
 * adapter can inflate a different data-binding layout per attachment and let each attachment bind
 * itself through AttachmentViewHolder.
 */
package com.ixlalor.community.library.feedback.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.community.library.feedback.entity.elements.IAttachment

class AttachmentListAdapter : RecyclerView.Adapter<AttachmentViewHolder>() {
    private val attachments = ArrayList<IAttachment>()

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(attachments[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val viewBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return AttachmentViewHolder(viewBinding)
    }

    /**
     * Replaces the whole list and redraws every row; passing an empty list leaves the adapter
     * empty.
     */
    fun setAttachments(attachmentList: List<IAttachment>) {
        attachments.clear()
        if (attachmentList.isNotEmpty())
            attachments.addAll(attachmentList)
        notifyDataSetChanged()
    }

    override fun getItemCount() = attachments.size

    /**
     * The value is a layout resource id, which onCreateViewHolder inflates as-is.
     */
    override fun getItemViewType(position: Int) = attachments[position].layoutId

}
