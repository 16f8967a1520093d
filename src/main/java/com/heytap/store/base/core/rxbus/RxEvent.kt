package com.heytap.store.base.core.rxbus

import com.dalreren.perftest.EventPair

/**
 * The event name is stored as first and the data as second.
 */
class RxEvent(
    eventName: String,
    eventData: Any
) : EventPair<String, Any>(eventName, eventData)
