/*
 * Supplies a constrainAs block that fills the vertical gap between two anchors while spanning the
 * parent from start to end.
 */
package com.oplus.reward.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 位于两个锚点之间的约束
 */
internal class AnchorBetweenConstraints(
    private val upperAnchor: ConstrainedLayoutReference,
    private val lowerAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(upperAnchor.bottom)
            bottom.linkTo(lowerAnchor.top)
            // fillToConstraints sets the height to the space from upperAnchor's bottom to
            // lowerAnchor's top; without it the item would keep its own height and be centered in
            // that gap.
            height = Dimension.fillToConstraints
        }
    }
}
