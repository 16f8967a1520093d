/*
 * Callbacks for a header's more click, item clicks with position, and binding.
 */
package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

interface HeaderItemListener {
    fun headMoreClick(data: HeaderEntity)
    fun itemClick(item: LimitedTimeItem, pos: Int)
    fun onBindData()
}
