/*
 * Returns null when the receiver has no capability under the key.
 */
package com.dalreren.perftest

private val RESOLUTION_ANCHOR_KEY = xu8<mcb>("ResolutionAnchorProvider")

fun dv8.findResolutionAnchor(): dv8? {
    return getCapability(RESOLUTION_ANCHOR_KEY)?.getResolutionAnchor(this)
}
