package com.dalreren.perftest

/** One entry of the store home's lantern (icon row) module: its title, icon and text colour. */
data class LanternProduct(
    var title: String? = null,
    var imageUrl: String = "",
    var fontColor: String = ""
)
