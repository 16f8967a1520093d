/*
 * Fills each product row through its data binding, sets a points badge and calls the entity's
 * action hook.
 */
package com.dalreren.perftest

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleproduct.SingleProductEntity

class SingleProductAdapter :
    BaseQuickAdapter<SingleProductEntity, BaseDataBindingHolder<SingleProductItemBinding>>(
        R.layout.item_pad_single_product_layout
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<SingleProductItemBinding>,
        item: SingleProductEntity
    ) {
        holder.dataBinding?.entity = item
        val view: TextView? = holder.dataBinding?.badgeText
        // An empty pointsDeduction clears the badge. Any other value is placed into the
        // point_deduct_value_text string resource.
        view?.text =
            if (item.pointsDeduction.isEmpty()) {
                ""
            } else {
                holder.itemView.context.getString(
                    R.string.point_deduct_value_text,
                    item.pointsDeduction
                )
            }
        addChildClickViewIds(R.id.product_img)
        // The entity read back is the item just bound. The call is skipped when the binding or its
        // action is null.
        holder.dataBinding?.entity?.action?.onBind(item)
    }
}
