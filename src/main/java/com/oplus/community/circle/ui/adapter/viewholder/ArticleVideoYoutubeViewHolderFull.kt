/*
 * Binds an article's YouTube attachment into an embedded player, forwards player callbacks to the
 * handler's video state listener, and also fills a Li symbol view from the item's content info.
 * The helper is built once per holder and re-initialised on each bind.
 */
package com.oplus.community.circle.ui.adapter.viewholder

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import ch.FeedItemBean
import eh.ItemActionHandler
import kh.LiContentInfo
import yg.ArticleItemVideoYoutubeFullBinding

class ArticleVideoYoutubeViewHolderFull(
    parent: ViewGroup,
    handler: ItemActionHandler
) : BaseBindingViewHolder<ArticleItemVideoYoutubeFullBinding>(parent, R.layout.article_item_video_youtube_full, handler) {

    private var playerHelper: YoutubePlayerHelper = YoutubePlayerHelper((dataBinding as ArticleItemVideoYoutubeFullBinding).youtubePlayerView, handler.lifecycleOwner)

    override fun onBindingView(bean: FeedItemBean) {
        super.onBindingView(bean)
        val dto = bean.attachment
        // Only the third callback carries an argument, and it goes unchanged into the last
        // parameter of onVideoNormalCallback.
        playerHelper.initPlayer(dto?.url, {
            handler.videoStateListener?.onVideoFullScreenCallback(true, null, playerHelper)
        },{
            handler.videoStateListener?.onVideoFullScreenCallback(true, null,null)
        },{
            handler.videoStateListener?.onVideoNormalCallback(true, null,playerHelper, it)
        })
        dataBinding?.let { dataBinding->
            (bean.contentInfo as? LiContentInfo)?.let {
                dataBinding.liSymbolView.setLiInfos(it.liInfos)
            }
        }

        dataBinding?.youtubePlayerView?.setPlayForPreview(!handler.isPreview)
    }
}
