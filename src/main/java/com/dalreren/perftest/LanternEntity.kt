/*
 * Mutable holder for products, a click listener and a background image URL.
 */
package com.dalreren.perftest

data class LanternEntity(
    var productList: List<LanternProduct> = emptyList(),
    var action: OnItemClickListener? = null,
    var bgImgUrl: String = ""
)
