/*
 * Converts Compose constraints, or an h request, into IntSizeBounds. It returns null whenever c
 * rejects either side.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Constraints
import com.bumptech.glide.h
import com.bumptech.glide.integration.ktx.c
import com.bumptech.glide.request.target.Target

fun h<*>.sizeOf(): IntSizeBounds? = if (hasFiniteSize()) {
    IntSizeBounds(s(), r())
} else {
    null
}

fun Constraints.boundsFromConstraints(): IntSizeBounds? {
    // An unbounded side becomes Target.SIZE_ORIGINAL and is then passed to c like any other value.
    val width = if(hasBoundedWidth) {
        maxWidth
    } else {
        Target.SIZE_ORIGINAL
    }
    val height = if(hasBoundedHeight) {
        maxHeight
    } else {
        Target.SIZE_ORIGINAL
    }
    return if (c(width) && c(height)) {
        IntSizeBounds(width, height)
    } else {
        null
    }
}

fun h<*>.hasFiniteSize() =
    c(s()) && c(r())
