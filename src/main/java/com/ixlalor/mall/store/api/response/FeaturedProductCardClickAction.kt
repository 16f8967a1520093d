/*
 * A no-argument callback that opens the featured product's detail URL through TrackingHelper when
 * invoked, for example as a click handler.
 */
package com.ixlalor.mall.store.api.response

import android.content.Context
import com.dalreren.perftest.TrackingHelper
import com.ixlalor.store.base.home.component.featuredproduct.ProductItem

internal class FeaturedProductCardClickAction(
    private val context: Context,
    private val product: ProductItem
) : Function0<Unit> {
    override fun invoke() {
        navigate()
    }

    fun navigate() {
        // The URL is passed unchanged, with no null substitution as in the other click actions.
        TrackingHelper.openLink(context, product.productDetailUrl)
    }
}
