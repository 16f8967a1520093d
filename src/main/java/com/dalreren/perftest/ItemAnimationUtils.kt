/*
 * Provides a shared empty item-animation array and a cast that turns any value into a
 * PlacementFadeNode or null.
 */
package com.dalreren.perftest

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation

internal val emptyAnimations = emptyArray<LazyLayoutItemAnimation>()

internal fun Any?.asItemSpecs(): PlacementFadeNode? = castSpecs()

private fun Any?.castSpecs(): PlacementFadeNode? =
    when (this) {
        is PlacementFadeNode -> this
        else -> null
    }
