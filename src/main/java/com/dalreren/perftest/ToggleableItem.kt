/*
 * Draft item that always reports itself as fixed and standalone.
 */
package com.dalreren.perftest

class ToggleableItem : BaseDraftItem() {

    override fun isFixed(): Boolean {
        return true
    }

    override fun isStandalone(): Boolean {
        return true
    }

    companion object {
        fun create() = ToggleableItem()
    }
}
