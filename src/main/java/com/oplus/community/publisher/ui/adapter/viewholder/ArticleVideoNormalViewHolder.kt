package com.oplus.community.publisher.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import com.dalreren.perftest.BR
import bindings.ArticleVideoBinding
import beans.PublisherItemBean

/**
 * Video row with no text input, so keyboard and focus hooks do nothing.
 */
internal class ArticleVideoNormalViewHolder(
        parent: ViewGroup,
        callbackManager: PublisherCallbackManager?,
        private val lifecycleOwner: LifecycleOwner,
) : BaseBindingViewHolder<ArticleVideoBinding>(parent, R.layout.adapter_item_article_video, callbackManager) {

    override fun handleSoftInput(isAppearSoftInput: Boolean) {
        // nothing
    }

    override fun onFocusGained() {
        // nothing
    }

    override fun onBindingView(bean: PublisherItemBean) {
        super.onBindingView(bean)
        dataBinding?.setVariable(BR.lifecycleOwner, lifecycleOwner)
        dataBinding?.run {
            // Registered before setBlockVideo below, so a change reported for the initial state
            // also updates the cover.
            videoPlayer.setOnBlockVideoChanged { isBlockVideo ->
                dataBinding?.cover?.run {
                    // The cover is only shown while the video is blocked
                    val isShow = if (isBlockVideo) {
                        // A null image counts as neither hidden nor suppressed, so the cover
                        // shows.
                        bean.article.image?.isCoverHidden() != true &&
                                bean.article.image?.isCoverSuppressed() != true
                    } else false
                    this.visibility = if (isShow) View.VISIBLE else View.GONE
                }
            }
            val isBlockVideo = bean.article.image?.isVideoReady() ?: false
            // The video is blocked exactly when it is not ready; a null image counts as not ready.
            videoPlayer.setBlockVideo(isBlockVideo = !isBlockVideo)
        }
    }

    companion object
}
