/*
 * Mutable circle list query values, with paging defaulting to page 1 and 15 items per page.
 */
package com.dalreren.perftest

data class CircleListParams(
    var circleId: Long = 0L,
    var circleTabId: Long = 0L,
    var type: Int = 1,
    var page: Int = 1,
    var limit: Int = 15
)
