/*
 * Returns the Permission with this value, or UNKNOWN on no match or several.
 */
package com.dalreren.perftest

import com.afollestad.assent.Permission

public fun String.findByValue(): Permission {
    return Permission.values()
        .filter { it.value == this@findByValue }
        .singleOrNull()
        ?: Permission.UNKNOWN
}
