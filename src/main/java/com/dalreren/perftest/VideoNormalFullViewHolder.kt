/*
 * Binds an article to the full-width video layout: base bind, link symbols for ImageItemContent,
 * then preview playback.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * ViewHolder for a normal full-width video item.
 */
class VideoNormalFullViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<AttachmentBindingBase>(parent, layoutId, handler) {

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        // With no binding, nothing past the base bind runs.
        val binding = dataBinding ?: return

        val containerInfo = bean.getItem()
        if (containerInfo is ImageItemContent) {
            binding.liSymbolView.setLiInfos(containerInfo.linkInfoList)
        }

        binding.videoPlayerView.setPlayForPreview(!handler.isPreview)
        binding.videoPlayerView.let { videoPlayerView ->
            val params = videoPlayerView.layoutParams
            // Reassigning the same params requests a layout pass; the cast throws if they are null
            // or not margin params.
            videoPlayerView.layoutParams = params as ViewGroup.MarginLayoutParams
        }
    }

    companion object {
        val layoutId = R.layout.article_item_video_normal_full
    }
}
