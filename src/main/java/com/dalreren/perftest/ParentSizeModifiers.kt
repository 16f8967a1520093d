/*
 * Implements the lazy item scope modifiers on top of two observable integer states holding the
 * parent's size. updateSize writes the measured size; each fill modifier reads only the axes it
 * fills and passes null for the other, and animateItem adds an animation modifier only when at
 * least one spec is given.
 */
package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

class ParentSizeModifiers : LazyItemScope {

    /**
     * Both start at Int.MAX_VALUE, which fills read until updateSize first runs.
     */
    private val maxWidth = IntStateFactory.create(Int.MAX_VALUE)
    private val maxHeight = IntStateFactory.create(Int.MAX_VALUE)

    fun updateSize(width: Int, height: Int) {
        maxWidth.setIntValue(width)
        maxHeight.setIntValue(height)
    }

    override fun Modifier.animateItem(
        fadeInSpec: FiniteAnimationSpec<Float>?,
        placementSpec: FiniteAnimationSpec<IntOffset>?,
        fadeOutSpec: FiniteAnimationSpec<Float>?
    ): Modifier {
        return when {
            // With all three specs null the chain is returned unchanged and no node is added.
            fadeInSpec == null && placementSpec == null && fadeOutSpec == null -> this
            else -> this.then(
                AnimateItemModifier(
                    fadeInSpec,
                    placementSpec,
                    fadeOutSpec
                )
            )
        }
    }

    override fun Modifier.fillParentMaxHeight(
        fraction: Float
    ): Modifier = then(
        FillParentModifier(
            fraction = fraction,
            maxWidth = null,
            maxHeight = maxHeight,
            inspectorName = "fillParentMaxHeight"
        )
    )

    override fun Modifier.fillParentMaxSize(
        fraction: Float
    ): Modifier = then(
        FillParentModifier(
            fraction = fraction,
            maxWidth = maxWidth,
            maxHeight = maxHeight,
            inspectorName = "fillParentMaxSize"
        )
    )

    override fun Modifier.fillParentMaxWidth(
        fraction: Float
    ): Modifier = then(
        FillParentModifier(
            fraction = fraction,
            maxWidth = maxWidth,
            maxHeight = null,
            inspectorName = "fillParentMaxWidth"
        )
    )
}
