package com.dalreren.perftest

/**
 * Returns the index of [name] in this scope, retrying with the name wrapped in backticks
 * when direct lookup fails. Returns -1 if not found.
 */
internal fun NamedScope.indexOfName(name: String): Int {
    // A negative result from the direct lookup means it was not found.
    val direct = resolveAltIndex(name)
    if (direct >= 0) return direct
    // The backtick retry finds names stored in quoted form.
    val quoted = resolveAltIndex("`" + name + "`")
    if (quoted >= 0) return quoted
    return fallbackIndexOf(name)
}

private fun NamedScope.fallbackIndexOf(name: String): Int {
    // Always returns -1, so a name not found in either form gives -1.
    return -1
}
