/*
 * A feedback attachment entry that binds itself to its display layout and gives that layout fixed
 * display settings: center-crop scaling, a scale of 2.0, a delete icon and zero size limits. A
 * click on the delete icon goes to the handler, which is asked to remove the current media item.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.databinding.ItemFeedbackAttachmentDisplayBinding
import com.ixlalor.community.library.feedback.fragment.FeedbackElementHandler
import com.ixlalor.community.library.media.MediaItem
import com.ixlalor.community.library.widget.ImageItem

class DisplayAttachment : IAttachment {
    val clearListener: ImageItem.OnClearListener? = null

    val mediaField: ObservableField<MediaItem>? = null

    val scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

    val scale: Float = 2.0f

    val deleteIconRes: Int = R.drawable.ic_conversation_image_delete

    val minWidth: Int = 0

    private var handler: FeedbackElementHandler? = null

    val maxWidth: Int = 0

    val maxHeight: Int = 0

    val minHeight: Int = 0

    /**
     * The key is a constant, so every instance shares the same key.
     */
    override val key: String = "display_attachment_key"

    override val layoutId: Int
        get() = R.layout.item_feedback_attachment_display

    val uri: Uri = Uri.EMPTY

    /**
     * Any other binding type is ignored and left unbound.
     */
    override fun bind(viewDataBinding: ViewDataBinding) {
        if (viewDataBinding is ItemFeedbackAttachmentDisplayBinding) {
            viewDataBinding.setAttachment(this)
        }
    }

    /**
     * Nothing happens when handler is null; when mediaField is null, null is passed as the item.
     */
    fun onDeleteClick(@Suppress("UNUSED_PARAMETER") view: View) {
        handler?.removeMediaItem(mediaField?.get())
    }

}
