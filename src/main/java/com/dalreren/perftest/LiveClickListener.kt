package com.dalreren.perftest

/**
 *  数据点击监听
 */
fun interface LiveClickListener {

    /**
     *  数据点击事件
     */
    fun onLiveClick(data: LiveEntity)
}
