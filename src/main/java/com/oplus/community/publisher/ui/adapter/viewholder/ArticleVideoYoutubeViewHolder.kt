/*
 * Binds an editor row to a YouTube player view. Each holder creates one player helper from the
 * bound layout's player view, the lifecycle owner and the listener's video action listener. On
 * each bind, after the base bind, it sets the binding's view model and panel state. It then loads
 * the draft attachment's local display URI into that same helper.
 */
package com.oplus.community.publisher.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.AdapterItemArticleYoutubeBinding
import com.dalreren.perftest.ArticleItemViewHolder
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.RichTextEditorBinder
import com.dalreren.perftest.YoutubePlayerHelper
import com.oplus.community.publisher.R

/**
 * The editor's linked-video row: the link's video plays in the row's YouTube player.
 */
@SuppressLint("ClickableViewAccessibility")
class ArticleVideoYoutubeViewHolder(
    parent: ViewGroup,
    listener: RichTextEditorBinder?,
    owner: LifecycleOwner?
) : ArticleItemViewHolder<AdapterItemArticleYoutubeBinding>(
    parent,
    R.layout.adapter_item_article_youtube,
    listener
) {

    /**
     * Built once per holder at construction and reused by every bind; the cast expects dataBinding
     * to already be the YouTube layout binding.
     */
    private val playerHelper: YoutubePlayerHelper =
        YoutubePlayerHelper((dataBinding as AdapterItemArticleYoutubeBinding).youtubePlayerView, owner, listener?.videoActionListener)

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        dataBinding?.setViewModel(callbackManager)
        dataBinding?.setPanelState(bean)
        // Null when the draft has no attachment model, no local info or no display URI;
        // loadVideoUrl then receives null.
        val uri = bean.draftItem.attachmentModel()?.localAttachmentInfo?.displayUri?.toString()
        playerHelper.loadVideoUrl(uri)
    }

    companion object

}
