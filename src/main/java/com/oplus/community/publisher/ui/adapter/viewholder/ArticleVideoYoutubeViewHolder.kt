package com.oplus.community.publisher.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.ArticleItemViewHolder
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.RichTextEditorBinder
import com.dalreren.perftest.YoutubePlayerHelper
import com.oplus.community.publisher.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * The editor's linked-video row: the link's video plays in the row's YouTube player.
 */
@SuppressLint("ClickableViewAccessibility")
class ArticleVideoYoutubeViewHolder(
    parent: ViewGroup,
    listener: RichTextEditorBinder?,
    owner: LifecycleOwner?
) : ArticleItemViewHolder<ViewDataBinding>(
    parent,
    R.layout.adapter_item_article_youtube,
    listener
) {

    /**
     * The player of the row's video view (none when the layout has no player view).
     */
    private val playerHelper: YoutubePlayerHelper =
        YoutubePlayerHelper(itemView.findViewById<YouTubePlayerView>(R.id.video_view), owner, listener?.videoActionListener)

    override fun bind(bean: BaseArticleItem) {
        // Unlike the image holder, the base bind runs first, before the video is bound.
        super.bind(bean)
        // The local display URI is used as the video URL. It is null if any link in the chain is
        // missing.
        val uri = bean.draftItem.attachmentModel()?.localAttachmentInfo?.displayUri?.toString()
        playerHelper.loadVideoUrl(uri)
    }

    companion object

}
