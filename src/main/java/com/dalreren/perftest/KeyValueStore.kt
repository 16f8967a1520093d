package com.dalreren.perftest

/**
 * A simple key-value store interface.
 */
interface KeyValueStore {

    /**
     * Sets a value for the given key.
     *
     * @param key The key to associate with the value.
     * @param value The value to be stored.
     */
    fun set(key: String, value: Any)

    /**
     * Retrieves a value for the given key.
     *
     * @param key The key associated with the value to retrieve.
     * @return The value associated with the key.
     */
    fun <T> get(key: String): T?
}
