package com.oplus.community.common.ui.umviewholder

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import viewholder.ServiceCreator2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.ui.BR
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.databinding.LayoutCircleThreadMomentItemBinding
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import handler.ItemHandler
import formatter.RelativeTimeFormatter

/**
 * [ServiceCreator2] for a moment shown with the default layout
 * and an embedded YouTube player.
 *
 * @property lifecycleOwner The lifecycle owner bound to the layout.
 */
class HomeMomentViewHolder(
    parent: ViewGroup,
    handlerI: ItemHandler,
    dateFormats: RelativeTimeFormatter,
    owner: LifecycleOwner
) : ServiceCreator2<LayoutCircleThreadMomentItemBinding>(
    parent,
    R.layout.layout_circle_thread_moment_item,
    handlerI
) {
    private val lifecycleOwner: LifecycleOwner = owner
    /**
     * Fails at construction if dataBinding is null, because of the unchecked cast.
     */
    private var youtubePlayerHelper: YoutubePlayerHelper = YoutubePlayerHelper(
        (dataBinding as LayoutCircleThreadMomentItemBinding).youtubePlayer,
        owner
    )

    init {
        // One formatter per holder, given to the binding before any item is bound.
        dataBinding?.let {
            it.dateFormats = dateFormats
        }
    }

    /**
     * Called when the data model is bound to the view.
     *
     * Binds the lifecycle owner to the layout and, for a [CircleArticle], sets up the
     * YouTube player with the full-screen and normal-mode callbacks of the video state listener.
     *
     * @param bean The [ItemBean] containing the data to bind.
     */
    override fun onBindingView(bean: ItemBean<*>) {
        super.onBindingView(bean)
        // Applied after super on every bind so LiveData in the layout uses this owner.
        dataBinding?.setVariable(BR.lifecycleOwner, lifecycleOwner)
        val article = bean.data
        // The smart cast replaces the explicit cast; data other than a CircleArticle keeps the old
        // video.
        if (article is CircleArticle) {
            // Callbacks go in order: full screen with helper, full screen without, then normal
            // mode with the value the helper passes.
            youtubePlayerHelper.bindVideo(article.mediaList, {
                handlerI.videoStateListener?.onVideoFullScreenCallback(
                    true,
                    null,
                    youtubePlayerHelper
                )
            }, {
                handlerI.videoStateListener?.onVideoFullScreenCallback(
                    true,
                    null,
                    null
                )
            }, {
                handlerI.videoStateListener?.onVideoNormalCallback(
                    true,
                    null,
                    youtubePlayerHelper,
                    it
                )
            })
        }
    }
}
