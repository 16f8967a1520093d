/*
 * Holds a fixed array of three entity type names.
 */
package com.dalreren.perftest

object EntityTypes {
    val typeNames = arrayOf(
        "Thread",
        "Circle",
        "User",
    )
}
