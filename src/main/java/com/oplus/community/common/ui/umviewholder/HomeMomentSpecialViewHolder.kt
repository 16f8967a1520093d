package com.oplus.community.common.ui.umviewholder

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import viewholder.ServiceCreator2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.ui.BR
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.databinding.LayoutCircleThreadMomentSpecicalItemBinding
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import handler.ItemHandler
import formatter.RelativeTimeFormatter

/**
 * [ServiceCreator2] for a moment shown with the special layout
 * and an embedded YouTube player.
 *
 * @property lifecycleOwner The lifecycle owner bound to the layout.
 */
class HomeMomentSpecialViewHolder(
    parent: ViewGroup,
    handlerI: ItemHandler,
    dateFormats: RelativeTimeFormatter,
    owner: LifecycleOwner
) : ServiceCreator2<LayoutCircleThreadMomentSpecicalItemBinding>(
    parent,
    R.layout.layout_circle_thread_moment_specical_item,
    handlerI
) {
    private val lifecycleOwner: LifecycleOwner = owner
    /**
     * A null dataBinding makes this cast throw during construction, before init runs.
     */
    private var youtubePlayerHelper: YoutubePlayerHelper = YoutubePlayerHelper(
        (dataBinding as LayoutCircleThreadMomentSpecicalItemBinding).youtubePlayer,
        owner
    )

    init {
        // Set once here because the same formatter serves every item this holder shows.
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
        // Repeated each bind after super so the layout observes with the right owner.
        dataBinding?.setVariable(BR.lifecycleOwner, lifecycleOwner)

        // Data other than a CircleArticle leaves the previous video binding in place.
        if (bean.data is CircleArticle) {
            val article = bean.data as CircleArticle
            // The order matters: first callback full screen with this helper, second full screen
            // with null, third normal mode with the helper's argument.
            youtubePlayerHelper.bindVideo(article.mediaList, {
                // A missing videoStateListener turns each callback into a no-op.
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
