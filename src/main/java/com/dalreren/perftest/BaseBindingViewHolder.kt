/*
 * Binds ArticleItemBase items into a data-binding layout by setting its bean and AiAssistViewModel
 * handler variables; when dataBinding is null, neither variable is set.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

open class BaseBindingViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    val handler: AiAssistViewModel,
) : BaseViewHolder5<ArticleItemBase, DB>(parent, layoutResId) {
    override fun bind(bean: ArticleItemBase) {
        dataBinding?.setVariable(BR4.bean, bean)
        dataBinding?.setVariable(BR4.handler, handler)
    }
}
