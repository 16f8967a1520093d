package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.publisher.R

/**
 * The editor's circle row: the chosen circle and flair; a tap opens the circle (or flair) picker
 * through [PostEditorBinder.bindCircleHeader].
 */
class CircleItemViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
) : ArticleItemViewHolder<CirclePickerBinding>(parent, R.layout.adapter_item_article_choose_circle, callbackManager) {

    override fun bind(bean: BaseArticleItem) {
        super.bind(bean)
        val binding = dataBinding ?: return
        PostEditorBinder.bindCircleHeader(binding.container, binding.tvCircleName, binding.tvFlairName, bean, callbackManager)
    }
}
