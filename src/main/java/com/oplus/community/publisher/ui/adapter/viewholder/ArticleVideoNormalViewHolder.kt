package com.oplus.community.publisher.ui.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.dalreren.perftest.ArticleItemViewHolder
import com.dalreren.perftest.ArticleVideoBinding
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.RichTextEditorBinder
import com.oplus.community.publisher.R

/**
 * Video row with no text input, so keyboard and focus hooks do nothing.
 */
internal class ArticleVideoNormalViewHolder(
        parent: ViewGroup,
        callbackManager: RichTextEditorBinder?,
        private val lifecycleOwner: LifecycleOwner?,
) : ArticleItemViewHolder<ArticleVideoBinding>(parent, R.layout.adapter_item_article_video, callbackManager) {

    override fun showSoftInput(force: Boolean) {
        // nothing
    }

    override fun updateFocus() {
        // nothing
    }

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        dataBinding?.setViewModel(callbackManager)
        dataBinding?.setAttachment(bean)
        dataBinding?.setLifecycleOwnerVariable(lifecycleOwner)
        dataBinding?.run {
            val attachment = bean.draftItem.attachmentModel()
            // Registered before setBlockVideo below, so a change reported for the initial state
            // also updates the cover.
            videoPlayer.setOnBlockVideoChanged { isBlockVideo ->
                // The cover is only shown while the video is blocked and a picked video is there.
                val isShow = isBlockVideo && attachment?.isLocalAttachmentValid == true
                cover.visibility = if (isShow) View.VISIBLE else View.GONE
            }
            // The video is blocked until its upload has a result; a null attachment counts as not
            // ready.
            val isVideoReady = attachment?.videoResult != null
            videoPlayer.setBlockVideo(!isVideoReady)
            executePendingBindings()
        }
    }

    companion object
}
