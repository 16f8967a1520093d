package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/**
 * The store home's goods shelf: its header, its items in server order, and who handles their clicks.
 */
class GoodsShelfData {
    var header: HeaderEntity? = null
    var items: List<GoodsItem> = emptyList()
    var listener: GoodsItemListener? = null
}
