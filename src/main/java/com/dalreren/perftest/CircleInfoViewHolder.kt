/*
 * Binds a nullable CircleInfoDTO, the shared click handler and the holder's current adapter
 * position into the layout's binding variables; nothing is set when dataBinding is null.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.oplus.community.common.entity.CircleInfoDTO

open class CircleInfoViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int,
    val handler: CircleClickHandler
) : BaseViewHolder<CircleInfoDTO?, DB>(parent, layoutRes) {

    override fun onBindingView(bean: CircleInfoDTO?) {
        dataBinding?.run {
            setVariable(BR.item, bean)
            setVariable(BR.clickHandler, handler)
            setVariable(BR.position, bindingAdapterPosition)
        }
    }
}
