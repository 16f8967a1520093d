package com.dalreren.perftest

/**
 * The store pages that the host opens natively instead of as web pages (for example "orderList"),
 * as the host registers them.
 */
object FeatureTypeRegistry {

    private val types = java.util.concurrent.CopyOnWriteArrayList<String>()

    @JvmStatic
    fun register(type: String) {
        if (!types.contains(type)) types.add(type)
    }

    @JvmStatic
    fun getTypes(): List<String> = types
}
