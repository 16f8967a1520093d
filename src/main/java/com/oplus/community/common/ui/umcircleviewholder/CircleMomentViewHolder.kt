package com.oplus.community.common.ui.umcircleviewholder

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import viewholder.ServiceCreator2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.ui.BR
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.databinding.LayoutCircleThreadMomentTagPinItemBinding
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import com.oplus.community.common.ui.umviewholder.ItemBean
import handler.ItemHandler
import formatter.RelativeTimeFormatter

/**
 * [ServiceCreator2] for a circle moment shown with the tag/pin layout
 * and an embedded YouTube player.
 *
 * @property lifecycleOwner The lifecycle owner bound to the layout.
 */
class CircleMomentViewHolder(
    parent: ViewGroup,
    dateFormats: RelativeTimeFormatter,
    handlerI: ItemHandler,
    owner: LifecycleOwner
) : ServiceCreator2<LayoutCircleThreadMomentTagPinItemBinding>(
    parent,
    R.layout.layout_circle_thread_moment_tag_pin_item,
    handlerI

) {
    private val lifecycleOwner: LifecycleOwner = owner
    /**
     * Built in the property initializer, so the player view is tied to the owner once and reused
     * across every bind of this holder.
     */
    private var youtubePlayerHelper: YoutubePlayerHelper = YoutubePlayerHelper(
        (dataBinding as LayoutCircleThreadMomentTagPinItemBinding).youtubePlayer,
        owner
    )

    init {
        // The formatter is given to the binding once; rebinding does not replace it.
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
        // Bound after super.onBindingView, on every bind, so observers in the layout use this
        // holder's owner.
        dataBinding?.setVariable(BR.lifecycleOwner, lifecycleOwner)

        // Only a CircleArticle carries mediaList; for other data the player is left as it was.
        if (bean.data is CircleArticle) {
            val article = bean.data as CircleArticle
            // Three callbacks in fixed order: full screen with this helper, full screen with no
            // helper, and normal mode with the argument the helper passes.
            youtubePlayerHelper.bindVideo(article.mediaList, {
                // The listener is looked up when the callback runs, not when it is bound; if it is
                // null the call is skipped.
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
