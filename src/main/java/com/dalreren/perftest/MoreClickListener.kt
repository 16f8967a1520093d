package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/** A tap on a module header's "more" link, with the header it belongs to. */
interface MoreClickListener {
    fun moreClick(data: HeaderEntity)
}
