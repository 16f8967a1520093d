/*
 * A no-argument callback that opens the module's productMediaReactUrl through TrackingHelper,
 * using an empty string when that URL is null.
 */
package com.ixlalor.mall.store.api.response

import android.content.Context
import com.dalreren.perftest.TrackingHelper

internal class SingleProductCardClickAction(
    private val context: Context,
    private val response: ModuleResponse
) : Function0<Unit> {

    override fun invoke() {
        navigate()
    }

    fun navigate() {
        TrackingHelper.openLink(context, response.productMediaReactUrl.orEmpty())
    }
}
