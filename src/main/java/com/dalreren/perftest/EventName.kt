package com.dalreren.perftest

/**
 * 事件名称
 */
class EventName(
    private val event: String,
) : AnalyticsEventBase {


}
