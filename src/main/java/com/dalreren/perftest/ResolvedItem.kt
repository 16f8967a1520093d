package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.circle.entity.CircleRequest

/**
 * Sealed; each subtype names its own row layout through getLayoutRes.
 */
sealed class ResolvedItem {

    abstract fun getLayoutRes(): Int
    data class RequestItem(val circleRequest: CircleRequest) :
        ResolvedItem() {
        override fun getLayoutRes(): Int {
            return R.layout.circle_request_item
        }
    }
}
