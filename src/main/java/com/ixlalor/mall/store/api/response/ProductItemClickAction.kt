package com.ixlalor.mall.store.api.response

import android.content.Context
import com.dalreren.perftest.TrackingHelper

/**
 * Click callback for a module product item, reading the URL from the response on each click.
 */
internal class ProductItemClickAction(
    private val context: Context,
    private val response: ModuleResponse
) : Function0<Unit> {
    override fun invoke() {
        navigate()
    }

    fun navigate() {
        // A null productDetailUrl becomes an empty string passed to TrackingHelper.
        TrackingHelper.openLink(context, response.productDetailUrl.orEmpty())
    }
}
