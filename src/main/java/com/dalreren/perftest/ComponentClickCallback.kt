package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

/**
 * @description: 点击回调
 */
interface ComponentClickCallback {
    /**
     * 更多点击
     */
    fun headerMoreClick(data: HeaderEntity)

    /**
     * item点击
     */
    fun itemCardClick(position: Int, data: ActivityCardUiModel)

}
