package com.dalreren.perftest

/**
 * One entry of the store's coupon dialog (coupon_dialog_content_layout): its title, its
 * description and the alert line under them.
 */
data class ItemViewModel(
    val title: String? = null,
    val description: String? = null,
    val alert: String? = null,
)
