/*
 * A mutable limited-time product record. Every field has a default, so Kotlin also emits a
 * no-argument constructor.
 */
package com.dalreren.perftest

data class LimitedTimeItem(
    var productCode: String? = "",

    var imgUrl: String? = "",

    var title: String? = "",

    var price: String? = "",

    var originalPrice: String? = "",

    var productDetailUrl: String? = "",

    var offRate: String? = "",

    var nowPrice: Double = 0.0
)
