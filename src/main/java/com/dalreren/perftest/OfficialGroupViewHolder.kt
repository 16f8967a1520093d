/*
 * Recycler view holder for an official group entry. On bind it puts the nullable group and the
 * callback into the data-binding variables data and handler, and it does nothing when there is no
 * binding.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.oplus.community.profile.entity.OfficialGroupDetailDTO

open class OfficialGroupViewHolder<DB : ViewDataBinding>(
    parent: ViewGroup,
    @LayoutRes layoutResId: Int,
    private val handler: OfficialGroupCallback,
) : BaseViewHolder<OfficialGroupDetailDTO?, DB>(parent, layoutResId) {
    override fun onBindingView(bean: OfficialGroupDetailDTO?) {
        dataBinding?.setVariable(BR.data, bean)
        dataBinding?.setVariable(BR.handler, handler)
    }

}
