package com.dalreren.perftest

/** Whether bold rich text is drawn with the thin stroke (1.1) instead of the normal one (1.5). */
object BoldStrokeConfig {
    @JvmStatic
    var thinStroke: Boolean = false

    @JvmStatic
    fun useThinStroke(): Boolean = thinStroke
}
