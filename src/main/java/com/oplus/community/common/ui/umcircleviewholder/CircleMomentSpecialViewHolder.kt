package com.oplus.community.common.ui.umcircleviewholder

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import viewholder.ServiceCreator2
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.common.ui.BR
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.databinding.LayoutCircleThreadMomentSpecicalTagPinItemBinding
import com.oplus.community.common.ui.helper.YoutubePlayerHelper
import com.oplus.community.common.ui.umviewholder.ItemBean
import handler.ItemHandler
import formatter.RelativeTimeFormatter

/**
 * [ServiceCreator2] for a circle moment shown with the special tag/pin layout
 * and an embedded YouTube player.
 *
 * @property lifecycleOwner The lifecycle owner bound to the layout.
 */
class CircleMomentSpecialViewHolder(
    parent: ViewGroup,
    dateFormats: RelativeTimeFormatter,
    handlerI: ItemHandler,
    owner: LifecycleOwner
) : ServiceCreator2<LayoutCircleThreadMomentSpecicalTagPinItemBinding>(
    parent,
    R.layout.layout_circle_thread_moment_specical_tag_pin_item,
    handlerI
) {
    private val lifecycleOwner: LifecycleOwner = owner
    /**
     * The cast is unchecked: if the base class ever leaves dataBinding null here, construction
     * throws, so the helper always has a player view.
     */
    private var youtubePlayerHelper: YoutubePlayerHelper = YoutubePlayerHelper(
        (dataBinding as LayoutCircleThreadMomentSpecicalTagPinItemBinding).youtubePlayer,
        owner
    )


    init {
        // The formatter is set once per holder, not per bind, since it does not depend on the
        // item.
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
        // Set on every bind so the layout's LiveData observers follow this owner.
        dataBinding?.setVariable(BR.lifecycleOwner, lifecycleOwner)
        // Items whose data is not a CircleArticle keep whatever video the player held from its
        // last bind.
        if (bean.data is CircleArticle) {
            val article = bean.data as CircleArticle
            // The first callback enters full screen with this helper, the second requests full
            // screen with no helper, and the third returns to normal mode with the value the
            // helper supplies.
            youtubePlayerHelper.bindVideo(article.mediaList, {
                // Each callback reads handlerI.videoStateListener at the time it fires, so a
                // listener set after binding is still reached; with none set, nothing happens.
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
