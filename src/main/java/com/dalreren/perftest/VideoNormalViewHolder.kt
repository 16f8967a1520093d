/*
 * Binds the video article layout; after the base bind, the player's setPlayForPreview receives the
 * inverse of handler.isPreview, skipped when the binding or player is null.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class VideoNormalViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel
) : BaseBindingViewHolder<ArticleItemVideoNormalBinding>(parent, layoutRes, handler) {

    companion object {
        val layoutRes = R.layout.article_item_video_normal
    }

    override fun bind(bean: ArticleItemBase) {
        super.bind(bean)
        dataBinding?.apply {
            videoPlayerView?.setPlayForPreview(!handler.isPreview)
        }
    }

}
