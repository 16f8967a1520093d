package com.oplus.community.publisher.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.callback.ArticleCallback
import databinding.AdapterItemArticleYoutubeBinding
import item.ArticleItem

@SuppressLint("ClickableViewAccessibility")
class ArticleVideoYoutubeViewHolder(
    parent: ViewGroup,
    listener: ArticleCallback?,
    owner: LifecycleOwner
) : BaseArticleViewHolder<AdapterItemArticleYoutubeBinding>(
    parent,
    R.layout.adapter_item_article_youtube,
    listener
) {

    /**
     * Casts dataBinding to the YouTube binding, so construction fails if the binding is not of
     * this type.
     */
    private var playerHelper: YoutubePlayerHelper =
        YoutubePlayerHelper((dataBinding as AdapterItemArticleYoutubeBinding).youtubePlayerView, owner)

    override fun onBindingView(bean: ArticleItem) {
        // Unlike the image holder, the base bind runs first, before the video is bound.
        super.onBindingView(bean)
        val videoItem = bean.content
        // The local display URI is used as the video URL. It is null if any link in the chain is
        // missing.
        val uri = videoItem.attachment?.localAttachmentInfo?.displayUri?.toString()
        playerHelper.bindVideo(
            videoUrl = uri,
            clickVideoFullscreenCallback = {
                listener?.videoStateListener?.onVideoFullScreenCallback(true, null, playerHelper)
            },
            clickVideoExitFullscreenCallback = {
                listener?.videoStateListener?.onVideoFullScreenCallback(true, null, null)
            },
            channelClearCallback = {
                listener?.videoStateListener?.onVideoNormalCallback(true, null, playerHelper, it)
            }
        )
    }

    override fun onVisibilityChanged(visible: Boolean) {
        //No need to handle.
    }

    override fun onRecycled() {
        //No need to handle.
    }

    companion object

}
