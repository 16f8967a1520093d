/*
 * Supplies a reusable constrainAs block that stretches an item across the parent's width and hangs
 * it directly under one anchor.
 */
package com.oplus.reward.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于锚点下方的约束
 */
internal class AboveAnchorConstraints(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the top edge is tied, so the bottom stays free and the height follows the
            // content.
            top.linkTo(anchor.bottom)
        }
    }
}
