package com.dalreren.perftest

import android.content.Context
import android.os.Bundle

/**
 * CN: 数据埋点 Tracker 接口
 * EN: Data tracking tracker interface
 */
interface AnalyticsTracker {

    /**
     * Empty default, so trackers that need no setup can skip overriding it.
     */
    fun init(context: Context) {

    }

    /**
     * 事件埋点
     */
    fun onEvent(event: String, bundle: Bundle)

    /**
     * Every tracker must implement this; it has no default body.
     */
    fun setUserProperty(key: String, value: String)

}
