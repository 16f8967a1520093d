package com.dalreren.perftest

/** The explore page's small-banner section: its banners, in order (each knows its position). */
data class SmallBannerData(val items: List<CirclePiece>)
