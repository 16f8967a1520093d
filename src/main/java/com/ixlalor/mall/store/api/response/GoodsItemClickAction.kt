/*
 * A no-argument callback that opens, through TrackingHelper, the detail URL of the sale item at
 * the given list position.
 */
package com.ixlalor.mall.store.api.response

import android.content.Context
import com.dalreren.perftest.TrackingHelper

internal class GoodsItemClickAction(
    private val context: Context,
    private val items: List<StoreProductSaleResponse>,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        navigate()
    }

    fun navigate() {
        // A null productDetailUrl becomes an empty string, and an index outside the list throws.
        TrackingHelper.openLink(context, items[position].productDetailUrl.orEmpty())
    }
}
