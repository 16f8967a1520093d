package com.dalreren.perftest

import androidx.compose.runtime.l0
import androidx.compose.runtime.o0

class Anchor(loc: Int) {
    /**
     * A value of Int.MIN_VALUE means the anchor has not been located, and valid is then false.
     */
    var loc = loc
        @Suppress("unused") get

    /**
     * If true, the anchor has been located in the composition.
     */
    val valid get() = loc != Int.MIN_VALUE

    /**
     * Given a [o0] computes the index of the anchored group.
     */
    fun toIndexFor(writer: o0) = writer.C(this)

    /**
     * Given a [l0] computes the index of the anchored group.
     */
    fun toIndexFor(slots: l0) = slots.b(this)

    override fun toString(): String {
        return super.toString() + "{ location = $loc }"
    }
}
