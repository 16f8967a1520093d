/*
 * Loads build.prop from the system root directory once, when the object is first used, and answers
 * every query from that in-memory Properties, so later changes to the file are not seen. If the
 * file cannot be read, initialization throws and the first access to BuildProperties fails.
 */
package com.ixlalor.community.jsbridge.utils

import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.util.Properties

object BuildProperties {

    private val properties: Properties

    init {
        val environment = Environment.getRootDirectory()
        val buildPropertiesPath = File(environment, "build.prop")
        properties = Properties().also { p ->
            FileInputStream(buildPropertiesPath).use { p.load(it) }
        }
    }

    fun getProperty(name: String?): String? {
        // A null name makes the underlying Properties lookup throw NullPointerException.
        return properties.getProperty(name)
    }

    fun getProperty(name: String?, defaultValue: String?): String? {
        return properties.getProperty(name, defaultValue)
    }

    fun containsKey(key: Any) : Boolean {
        return properties.containsKey(key)
    }

    fun containsValue(value: Any): Boolean {
        return properties.containsValue(value)
    }

    fun entrySet() : MutableSet<MutableMap.MutableEntry<Any, Any>> {
        return properties.entries
    }

    fun isEmpty() : Boolean {
        return properties.isEmpty
    }

    fun keySet() : Set<Any> {
        return properties.keys
    }

    fun size() : Int {
        return properties.size
    }

    fun values() : MutableCollection<Any> {
        return properties.values
    }

}
