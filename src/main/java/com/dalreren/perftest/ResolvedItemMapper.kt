package com.dalreren.perftest

import com.oplus.community.circle.entity.CircleRequest

/** Turns a page of a circle's join requests into the rows of the request list, in the server's order. */
object ResolvedItemMapper {
    fun map(page: PageData<CircleRequest>?): List<ResolvedItem> =
        page?.list.orEmpty().map { ResolvedItem.ResolvedItemEntry(it) }
}
