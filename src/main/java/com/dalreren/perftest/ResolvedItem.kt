package com.dalreren.perftest

import com.oplus.community.circle.R
import com.oplus.community.circle.entity.CircleRequest

/**
 * Sealed; each subtype names its own row layout through getLayoutRes.
 */
sealed class ResolvedItem {

    abstract fun getLayoutRes(): Int
    /** One join request: [request] is the applicant's request as the server sent it. */
    data class ResolvedItemEntry(val request: CircleRequest) :
        ResolvedItem() {
        override fun getLayoutRes(): Int {
            return R.layout.circle_request_item
        }
    }
}
