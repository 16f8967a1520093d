/*
 * Shows a drafts-over-limit tip in a header row by binding text built from two plural resources
 * into the title view.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.oplus.community.resources.R

/**
 * 说明：草稿箱超额提示
 **/
class DraftsExceedTipsViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int) :
    DataBindingViewHolder<HeaderItemBinding>(parent, layoutResId, null, null) {

    override fun bind(bean: HeaderBean) {
        super.bind(bean)
        dataBinding?.titleView?.text = tipsText()
    }

    private fun tipsText(): String {
        // Concatenates the two plural strings, each picked by its own count from
        // ArticleEventParams, with no separator between them.
        return ArticleEventParams.quantityString(
            R.plurals.nova_community_drafts_exceed_tips_one,
            ArticleEventParams.tipsOneCount()
        ) + ArticleEventParams.quantityString(
            R.plurals.nova_community_drafts_exceed_tips_two,
            ArticleEventParams.tipsTwoCount()
        )
    }
}
