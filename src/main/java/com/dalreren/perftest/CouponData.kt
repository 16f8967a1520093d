package com.dalreren.perftest

/**
 * The store home's coupon module: its title and its coupons, in server order.
 */
data class CouponData(
    var title: String? = null,
    var coupons: List<CouponInfo> = emptyList()
)
