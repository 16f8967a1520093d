package com.dalreren.perftest

/**
 * The store SDK's feature switches as the host set them (search and message entries, ...).
 */
object SdkSettings {

    @Volatile
    var config: SdkConfig? = null
        private set

    @JvmStatic
    fun setConfig(config: SdkConfig) {
        this.config = config
    }
}
