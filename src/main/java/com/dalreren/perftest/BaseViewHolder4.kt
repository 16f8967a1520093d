/*
 * Base for image view holders: bind pushes the ImageItem and the click handler given at
 * construction into the layout's item and clickHandler binding variables.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

abstract class BaseViewHolder4<DB : ViewDataBinding>(parent: ViewGroup, @LayoutRes layoutId: Int,
                                                   private val handler: ImageClickHandler) : BaseViewHolder5<ImageItem, DB>(parent, layoutId) {
    override fun bind(bean: ImageItem) {
        dataBinding?.setVariable(BR.item, bean)
        dataBinding?.setVariable(BR.clickHandler, handler)
    }
}
