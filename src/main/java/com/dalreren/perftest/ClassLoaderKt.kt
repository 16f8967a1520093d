/*
 * Looks up a class through this loader without initializing it, and gives null when the class is
 * not found.
 */
package com.dalreren.perftest

fun ClassLoader.forNameOrNull(fqName: String): Class<*>? {
    return try {
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}
