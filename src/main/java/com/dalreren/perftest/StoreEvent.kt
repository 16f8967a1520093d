package com.dalreren.perftest

/**
 * Events the store's pages send one another on the RxBus.
 */
sealed class StoreEvent {
    /** The category tab now in front. */
    data class TopTabSwitch(val tabTitle: String, val tabId: String) : StoreEvent()
}
