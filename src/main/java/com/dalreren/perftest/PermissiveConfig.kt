/*
 * A draft item whose edit and quote checks both return true; instances come from create().
 */
package com.dalreren.perftest

class PermissiveConfig private constructor() : BaseDraftItem() {

    companion object {
        fun create(): PermissiveConfig {
            return PermissiveConfig()
        }
    }

    override fun canEdit(): Boolean = true

    override fun canQuote(): Boolean = true
}
