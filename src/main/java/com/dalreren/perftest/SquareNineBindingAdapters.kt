package com.dalreren.perftest

import androidx.databinding.BindingAdapter
import com.oplus.community.common.ui.widget.SquareNineView
import com.oplus.community.model.entity.AttachmentInfoDTO

/** Binding adapters of the image grid ([SquareNineView]). */
object SquareNineBindingAdapters {

    /**
     * Hands a tap on the grid's image at a position to [handler] with the attachment shown there.
     * Without [attachments] (or without a handler) a tap does nothing.
     */
    @BindingAdapter(value = ["attachments", "onAttachmentClick"], requireAll = false)
    @JvmStatic
    fun bindAttachmentClick(
        squareNineView: SquareNineView,
        attachments: List<AttachmentInfoDTO>?,
        handler: AttachmentClickHandler?,
    ) {
        squareNineView.setOnImageClickListener { position, _ ->
            val attachment = attachments?.getOrNull(position) ?: return@setOnImageClickListener
            handler?.onClick(attachment)
        }
    }
}
