/*
 * Pairs an event name with its payload for RxBus matching.
 */
package com.heytap.store.base.core.rxbus

import android.util.Pair

class RxEvent(
    eventName: String,
    eventData: Any
) : Pair<String, Any>(eventName, eventData)
