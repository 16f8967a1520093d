package com.dalreren.perftest

/** One card of the store home's activity row: its image, title and title colour. */
data class AdvantageCardEntity(
    var imageUrl: String = "",
    var title: String = "",
    var textColor: Int = 0
)
