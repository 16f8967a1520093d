/*
 * Supplies a constrainAs block that spans the parent's width and rests the item on top of one of
 * two anchors, chosen by a flag fixed at construction.
 */
package com.oplus.reward.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 根据条件将底部链接到两个锚点之一的顶部
 */
internal class ConditionalEndConstraints(
    private val condition: Boolean,
    private val ifTrueAnchor: ConstrainedLayoutReference,
    private val ifFalseAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The flag cannot change after construction, so a new instance is needed to switch
            // anchors; for example, condition = true puts the bottom at ifTrueAnchor.top.
            if (condition) {
                bottom.linkTo(ifTrueAnchor.top)
            } else {
                bottom.linkTo(ifFalseAnchor.top)
            }
        }
    }
}
