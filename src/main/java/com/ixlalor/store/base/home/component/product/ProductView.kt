/*
 * Relative layout that renders an accessory product item through data binding. It shows a tinted,
 * struck-through original price, then the current price tag, and an optional points-deduction
 * line. The binding receives both the entity and this view, so the layout can call
 * performItemClick. setData swaps the entity, calls its listener's onBind, rebinds, then rebuilds
 * both texts.
 */
package com.ixlalor.store.base.home.component.product

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.dalreren.perftest.ProductBinding
import com.dalreren.perftest.ProductEntity
import com.dalreren.perftest.SpanBuilder
import com.ixlalor.store.base.home.component.R

class ProductView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    var entity: ProductEntity = ProductEntity()

    private var binding: ProductBinding? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.item_accessory_product, this, true)
        // Binds the default empty entity so the layout has data before setData is ever called.
        bindEntity()
    }

    /**
     * Example: originPrice "99" and nowPriceTag "79" give "99 79", with only "99" tinted and
     * struck through; a blank originPrice drops the separating space, leaving just the tag.
     */
    private fun buildPriceText(): SpanBuilder {
        val foregroundColorSpan = ForegroundColorSpan(context.getColor(R.color.color_store_product_origin_price))
        return SpanBuilder().appendSpannedAll(
            entity.originPrice,
            foregroundColorSpan,
            StrikethroughSpan()
        )
            .append(if (entity.originPrice.isBlank()) "" else " ")
            .append(entity.nowPriceTag)
    }

    private fun bindEntity() {
        binding?.entity = entity
        binding?.productView = this
    }

    fun performItemClick() {
        entity.itemListener?.onItemClick()
    }

    fun setData(entity: ProductEntity) {
        this.entity = entity
        entity.itemListener?.onBind()
        bindEntity()
        binding?.priceText?.text = buildPriceText()
        // Null or empty deduction text clears the view instead of formatting the string resource
        // with nothing.
        binding?.pointDeductText?.text = if (entity.pointsDeductionPriceText.isNullOrEmpty()) {
            ""
        } else context.getString(R.string.point_deduct_value_text, entity.pointsDeductionPriceText)
    }
}
