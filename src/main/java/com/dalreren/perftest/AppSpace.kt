package com.dalreren.perftest

/**
 * Room a paragraph needs beside its text: the leading margin of a list marker, in pixels.
 */
object AppSpace {
    fun getExtraWidth(): Int = BulletDefaults.gapWidth()
}
