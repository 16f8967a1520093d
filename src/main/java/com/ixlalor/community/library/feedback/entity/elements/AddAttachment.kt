/*
 * Provides the "add" tile of the attachment list: it binds itself into its layout, sends clicks to
 * the handler's pickImage, and reports a fixed key by which AttachmentElement finds the tile.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.view.View
import androidx.databinding.ViewDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.databinding.ItemFeedbackAttachmentAddBinding
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler

class AddAttachment : IAttachment {
    /**
     * Stays null until setHandler is called; while it is null, clicks on the tile do nothing.
     */
    private var handler: FeedbackElementHandler? = null
    /**
     * Must equal the literal that AttachmentElement.indexOfAddAttachment compares against, or the
     * tile is never found and further add tiles get appended.
     */
    private var attachmentKey = "add_attachment_key"
    override val layoutId: Int get() {
        return R.layout.item_feedback_attachment_add
    }

    override fun bind(viewDataBinding: ViewDataBinding) {
        if (viewDataBinding is ItemFeedbackAttachmentAddBinding) {
            viewDataBinding.setAttachment(this)
        }
    }

    fun onAddClick(view: View) {
        handler?.pickImage()
    }

    fun setHandler(handler: FeedbackElementHandler?) {
        this.handler = handler
    }

    override val key: String get() {
        return attachmentKey
    }
}
