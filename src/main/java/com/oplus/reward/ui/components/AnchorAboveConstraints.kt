/*
 * Supplies a reusable constrainAs block that spans an item across the parent's width and rests it
 * directly on top of one anchor.
 */
package com.oplus.reward.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 位于锚点上方的约束
 */
internal class AnchorAboveConstraints(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // Only the bottom edge is tied, so the item's height follows its content and it sits
            // flush above the anchor.
            bottom.linkTo(anchor.top)
        }
    }
}
