/*
 * States a recycler view can show, each paired with a distinct int code that map indexes.
 */
package com.oplus.community.common.ui.adapter

enum class RecyclerViewState(val value: Int) {
    LOADING(0x01),
    EMPTY(0x02),
    FAILED(0x03),
    NO_NETWORK(0x04),
    NORMAL(0x05);
    companion object {
        private val map = RecyclerViewState.entries.associateBy(RecyclerViewState::value)
    }
}
