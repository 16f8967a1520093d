/*
 * Binds the hidden-separator row of the article editor list, whose empty overrides make the focus
 * controller's updateFocus and showSoftInput calls do nothing.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.publisher.R

class ArticleHiddenSeparatorViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
) : ArticleItemViewHolder<AdapterItemArticleHiddenSeparatorBinding>(parent, R.layout.adapter_item_article_hidden_separator, callbackManager) {

    override fun updateFocus() {
        // no op
    }

    override fun showSoftInput(force: Boolean) {
        // no op
    }
}
