package com.dalreren.perftest

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Maps the ordinal of each [BaseQuickAdapter.AnimationType] to a branch number; unlisted types map to 0.
 */
object AnimationTypeSwitchMap {
    /**
     * The array is sized from values() so every ordinal has a slot.
     */
    @JvmField
    val `$SwitchMap$com$chad$library$adapter$base$BaseQuickAdapter$AnimationType` =
        IntArray(BaseQuickAdapter.AnimationType.values().size).apply {
            // Numbering starts at 1, leaving 0 for types with no branch.
            this[BaseQuickAdapter.AnimationType.AlphaIn.ordinal] = 1
            this[BaseQuickAdapter.AnimationType.ScaleIn.ordinal] = 2
            this[BaseQuickAdapter.AnimationType.SlideInBottom.ordinal] = 3
            this[BaseQuickAdapter.AnimationType.SlideInLeft.ordinal] = 4
            this[BaseQuickAdapter.AnimationType.SlideInRight.ordinal] = 5
        }
}
