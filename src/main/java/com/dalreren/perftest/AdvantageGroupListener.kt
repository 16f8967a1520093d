package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/** Taps on the activity row: its header's "more" link, or one of its cards. */
interface AdvantageGroupListener {

    fun headerMoreClick(data: HeaderEntity?)

    fun itemCardClick(position: Int, data: AdvantageCardEntity)
}
