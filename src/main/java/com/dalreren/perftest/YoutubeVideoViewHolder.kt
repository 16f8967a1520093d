/*
 * Binds an article video item to a YouTube player view. A helper is built once per holder from the
 * binding's player view and the handler's lifecycle owner and listener, and it loads the
 * attachment URL on each bind.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class YoutubeVideoViewHolder(parent: ViewGroup, handler: AiAssistViewModel) : BaseBindingViewHolder<BaseVideoBinding>(parent,
    layoutId,handler) {

    /**
     * Created at construction and reused across binds; the cast expects dataBinding to be a
     * BaseVideoBinding.
     */
    private val playerController = YoutubePlayerHelper(
        (dataBinding as BaseVideoBinding).youtubeVideo,
        handler.lifecycleOwner,
        handler.videoActionListener
    )


    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)

        val attachmentDTO = bean.getAttachmentInfo()
        // A missing attachment passes a null URL to the helper.
        playerController.loadVideoUrl(attachmentDTO?.getUrl())

        if (dataBinding != null && dataBinding.youtubeVideo != null) {
            // Passes the inverse of the handler's preview flag.
            dataBinding.youtubeVideo.setPlayForPreview(!handler.isPreview)
        }


    }

    companion object {
        val layoutId = R.layout.article_item_video_youtube
    }

}
