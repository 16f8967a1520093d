/*
 * Loads the system build.prop file from the root directory once, on first access to the object,
 * and exposes the loaded Properties through thin delegating methods.
 */
package com.oplus.community.jsbridge.utils

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.util.Properties

object BuildProperties {
    private val properties = Properties()

    init {
        val file = File(Environment.getRootDirectory(), "build.prop")
        // If the file cannot be opened or read, the exception escapes the object initializer, so
        // the first access to BuildProperties fails.
        FileInputStream(file).use { properties.load(it) }
    }

    fun containsKey(key: Any): Boolean {
        return properties.containsKey(key)
    }

    fun containsValue(value: Any): Boolean {
        return properties.containsValue(value)
    }

    /**
     * Returns the live entry set of the shared Properties, so changes made through it, keySet or
     * values affect every later lookup.
     */
    fun entrySet(): MutableSet<MutableMap.MutableEntry<Any, Any>> {
        return properties.entries
    }

    fun getProperty(name: String?): String? {
        return properties.getProperty(name)
    }

    fun isEmpty(): Boolean {
        return properties.isEmpty
    }

    fun keySet(): MutableSet<Any> {
        return properties.keys
    }

    fun size(): Int {
        return properties.size
    }

    fun values(): MutableCollection<Any> {
        return properties.values
    }

    /**
     * Returns defaultValue when the name is absent.
     */
    fun getProperty(name: String?, defaultValue: String?): String? {
        return properties.getProperty(name, defaultValue)
    }
}
