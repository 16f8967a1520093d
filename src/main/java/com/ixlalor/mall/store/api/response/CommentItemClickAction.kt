/*
 * A no-argument callback that opens, through TrackingHelper, the product URL of the review at the
 * given list position.
 */
package com.ixlalor.mall.store.api.response

import android.content.Context
import com.dalreren.perftest.TrackingHelper

internal class CommentItemClickAction(
    private val context: Context,
    private val items: List<ProductReviewDetailVOResponse>,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        navigate()
    }

    fun navigate() {
        // A null productUrl is passed as an empty string, and a position outside the list throws.
        TrackingHelper.openLink(context, items[position].productUrl.orEmpty())
    }
}
