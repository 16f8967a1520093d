package com.dalreren.perftest

/**
 * The store front the requests come from, sent as the "frontend" header: the setting
 * `store.frontend`, or none.
 */
object FrontendConfig {
    @JvmStatic
    fun getFrontend(): String? = System.getProperty("store.frontend")
}
