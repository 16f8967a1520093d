/*
 * Binds CarouselEntity items to CarouselView rows in a BaseQuickAdapter list, where each holder
 * wraps a newly built CarouselView instead of the inflated layout.
 */
package com.dalreren.perftest

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.carousel.CarouselEntity
import com.ixlalor.store.base.home.component.carousel.CarouselView

class CarouselAdapter :
    BaseQuickAdapter<CarouselEntity, BaseViewHolder>(R.layout.carousel_layout) {

    override fun convert(holder: BaseViewHolder, item: CarouselEntity) {
        if (holder.itemView is CarouselView) {
            // The flag is set on the entity itself, so it stays set on the item after binding.
            item.isRemovePadding = true
            (holder.itemView as CarouselView).setData(item)
        }
    }


    override fun createBaseViewHolder(view: View): BaseViewHolder {
        // The passed view is discarded, so holders built here always pass the CarouselView check
        // in convert.
        return super.createBaseViewHolder(CarouselView(context))
    }

}
