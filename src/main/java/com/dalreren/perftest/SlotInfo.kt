/*
 * Holds a slot's int key, optional object key, location, node count and a private index.
 */
package com.dalreren.perftest

internal class SlotInfo(
    val key: Int,
    val objectKey: Any?,
    val location: Int,
    val nodes: Int,
    private val index: Int,
)
