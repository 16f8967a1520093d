/*
 * Comment row holder that binds a YouTube player layout and loads the video URL taken from the
 * item's attachment.
 */
package com.dalreren.perftest

import android.view.ViewGroup

import androidx.annotation.LayoutRes

import com.oplus.community.circle.R

internal class VideoCommentViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<LayoutCommentDetailItemVideoYoutubeBinding>(parent, layoutRes, handler) {
    companion object {
        @LayoutRes
        val layoutRes: Int = R.layout.layout_comment_detail_item_video_youtube
    }

    /**
     * One player helper is built per holder from the binding's player view and the handler's
     * lifecycle owner and listener, and every later bind reuses it.
     */
    private var videoPresenter =
        YoutubePlayerHelper(
            (dataBinding as LayoutCommentDetailItemVideoYoutubeBinding).youtubePlayerView,
            handler.lifecycleOwner,
            handler.videoActionListener
        )

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        // When there is no attachment info, null is passed to loadVideoUrl.
        videoPresenter.loadVideoUrl(bean.getAttachmentInfo()?.getUrl())
    }

}
