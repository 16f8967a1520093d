@file:JvmName("BindingAdapters1")

package com.dalreren.perftest

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.oplus.community.common.ui.view.VideoPlayerView
import com.oplus.community.model.entity.AttachmentUiModel
import androidx.databinding.BindingAdapter
import com.oplus.community.common.ui.R

/**
 * The editor's video row: the local video's width as bindVideoDirection sets a posted one's (a vertical video
 * gets the list's fixed width and the small controls, any other the match-constraint width 0).
 */
@BindingAdapter(value = ["bindVideoLayout", "videoView"], requireAll = true)
fun bindVideoLayout(layout: ConstraintLayout, attachment: AttachmentUiModel?, videoView: VideoPlayerView) {
    val info = attachment?.localAttachmentInfo
    val constraintSet = ConstraintSet()
    constraintSet.clone(layout)
    if (info != null && info.sourceWidth > 0 && info.sourceHeight >= info.sourceWidth) {
        constraintSet.constrainWidth(
            videoView.id,
            layout.resources.getDimensionPixelSize(R.dimen.article_vertical_video_width_in_list)
        )
        videoView.setIsUseSmallControlModel(true)
    } else {
        constraintSet.constrainWidth(videoView.id, 0)
        videoView.setIsUseSmallControlModel(false)
    }
    constraintSet.applyTo(layout)
}
