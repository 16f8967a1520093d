package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/** The store home's activity row: a header and its cards, and what a tap does. */
data class AdvantageGroupEntity(
    var header: HeaderEntity? = null,
    var items: List<AdvantageCardEntity>? = null,
    var listener: AdvantageGroupListener? = null
)
