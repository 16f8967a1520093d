package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/**
 * Clicks and binds of a goods shelf: an item clicked or shown at its position, and the header's "more".
 */
interface GoodsItemListener {
    fun goodsItemClick(position: Int, data: GoodsItem)

    fun headerMoreClick(data: HeaderEntity?)

    fun onBind(position: Int, data: GoodsItem)
}
