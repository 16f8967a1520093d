/*
 * Binds a comment's YouTube attachment into an embedded player and routes player callbacks to the
 * handler's video state listener; unlike the article holders, it sets no preview play mode.
 */
package com.oplus.community.circle.ui.adapter.viewholder

import android.view.ViewGroup
import com.oplus.community.circle.R
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import ch.FeedItemBean
import eh.ItemActionHandler
import com.dalreren.perftest.LayoutCommentDetailItemVideoYoutubeBinding

class CommentVideoYoutubeViewHolder(
    parent: ViewGroup,
    handler: ItemActionHandler
) : BaseBindingViewHolder<LayoutCommentDetailItemVideoYoutubeBinding>(parent, R.layout.layout_comment_detail_item_video_youtube, handler) {

    /**
     * Built once from the binding's player view and the handler's lifecycle owner, then
     * re-initialised on each bind with the current item's URL.
     */
    private var playerHelper: YoutubePlayerHelper = YoutubePlayerHelper((dataBinding as LayoutCommentDetailItemVideoYoutubeBinding).youtubePlayerView, handler.lifecycleOwner)

    override fun onBindingView(bean: FeedItemBean) {
        super.onBindingView(bean)
        val dto = bean.attachment
        playerHelper.initPlayer(dto?.url, {
            handler.videoStateListener?.onVideoFullScreenCallback(true, null, playerHelper)
        },{
            handler.videoStateListener?.onVideoFullScreenCallback(true, null,null)
        },{
            handler.videoStateListener?.onVideoNormalCallback(true, null,playerHelper, it)
        })
    }
}
