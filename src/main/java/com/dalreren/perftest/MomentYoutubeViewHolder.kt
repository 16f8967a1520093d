package com.dalreren.perftest

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.R
import com.oplus.community.model.entity.CircleArticle

/**
 * A moment card of the feed lists with a YouTube video: its binding shows the article at its position, with the
 * list's shared date formats, follows [owner]'s lifecycle (its media players) and sends the card's
 * clicks to the screen's [ThreadsViewModel].
 */
class MomentYoutubeViewHolder(
    parent: ViewGroup,
    handler: ThreadsViewModel,
    private val dateFormats: DateFormats,
    private val owner: LifecycleOwner,
) : BaseViewHolder3<LayoutCircleThreadMomentItemWithYoutubeBinding>(parent, R.layout.layout_circle_thread_moment_item_with_youtube, handler) {

    /** Plays the moment's video (the first YouTube item of its media) in the card's player. */
    private val playerHelper = YoutubePlayerHelper(dataBinding?.youtubeLayout?.youtubePlayerView, owner, handler.getVideoActionListener())

    init {
        dataBinding?.lifecycleOwner = owner
    }

    override fun bind(bean: HomeItemType<*>) {
        dataBinding?.let {
            it.setArticle(bean.data as? CircleArticle)
            it.setArticleNavigator(handler)
            it.setPosition(bindingAdapterPosition)
            it.setState(dateFormats)
            it.setLifecycle(owner)
        }
        playerHelper.loadMedia((bean.data as? CircleArticle)?.mediaList)
        super.bind(bean)
    }
}
