/*
 * Plays a feed item's attachment URL in an embedded YouTube player inside an article row and
 * forwards the player's events to the handler's video state listener.
 */
package com.oplus.community.circle.ui.adapter.viewholder

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import ch.FeedItemBean
import eh.ItemActionHandler
import yg.ArticleItemVideoYoutubeBinding

class ArticleVideoYoutubeViewHolder(
    parent: ViewGroup,
    handler: ItemActionHandler
) : BaseBindingViewHolder<ArticleItemVideoYoutubeBinding>(parent, R.layout.article_item_video_youtube, handler) {

    /**
     * Created once per holder and then reused, so every rebind re-initialises this same helper.
     */
    private var playerHelper: YoutubePlayerHelper = YoutubePlayerHelper((dataBinding as ArticleItemVideoYoutubeBinding).youtubePlayerView, handler.lifecycleOwner)

    override fun onBindingView(bean: FeedItemBean) {
        super.onBindingView(bean)
        val dto = bean.attachment
        // A null attachment passes a null URL; the two fullscreen callbacks differ only in passing
        // the helper or null.
        playerHelper.initPlayer(dto?.url, {
            handler.videoStateListener?.onVideoFullScreenCallback(true, null, playerHelper)
        },{
            handler.videoStateListener?.onVideoFullScreenCallback(true, null,null)
        },{
            handler.videoStateListener?.onVideoNormalCallback(true, null,playerHelper, it)
        })
        // True is passed only when the handler is not in preview mode.
        dataBinding?.youtubePlayerView?.setPlayForPreview(!handler.isPreview)
    }
}
