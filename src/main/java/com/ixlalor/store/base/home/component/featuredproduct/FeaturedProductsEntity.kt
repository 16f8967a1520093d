/*
 * Bundles a featured-products section: type code (default 2), header data, product list and click
 * listener, all but the type nullable.
 */
package com.ixlalor.store.base.home.component.featuredproduct

import androidx.annotation.Keep
import com.dalreren.perftest.FeaturedProductsListener
import com.ixlalor.store.base.home.component.header.HeaderEntity

@Keep
data class FeaturedProductsEntity(
    var type:Int = 2,
    var headerData: HeaderEntity? = null,
    var productList: List<ProductItem>? = null,
    var action : FeaturedProductsListener? = null
)
