package com.dalreren.perftest

import com.ixlalor.store.base.home.component.featuredproduct.ProductItem
import com.ixlalor.store.base.home.component.header.HeaderEntity

/**
 * What a featured-products block does: its header's "more" link, a tap on a product card, and
 * each card as it is bound (for list-view reports).
 */
interface FeaturedProductsListener {
    fun headerMoreClick(data: HeaderEntity?)

    fun productCardClick(position: Int, data: ProductItem)

    fun onBind(position: Int, data: ProductItem)
}
