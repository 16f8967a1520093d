package com.dalreren.perftest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleimge.SingleImageEntity

/**
 * The pad's single-image grid (PadSingleImageView): each cell is the single-image layout bound to
 * its entity, which is told when it is bound; the host handles the taps.
 */
class ProductAdapter :
    BaseQuickAdapter<SingleImageEntity, BaseDataBindingHolder<SingleImgeLayoutBindingBase>>(
        R.layout.single_imge_layout
    ) {

    override fun bindViewClickListener(viewHolder: BaseDataBindingHolder<SingleImgeLayoutBindingBase>, viewType: Int) {
        // The binding's first pass clears both buttons' click listeners (its clickListener is never
        // set here), so it runs before the host's child-click ids are bound to them.
        viewHolder.dataBinding?.executePendingBindings()
        super.bindViewClickListener(viewHolder, viewType)
    }

    override fun convert(holder: BaseDataBindingHolder<SingleImgeLayoutBindingBase>, item: SingleImageEntity) {
        holder.dataBinding?.setEntity(item)
        holder.dataBinding?.executePendingBindings()
        item.action?.onBind(item)
    }
}
