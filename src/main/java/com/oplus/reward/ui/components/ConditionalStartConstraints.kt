/*
 * Supplies a constrainAs block for a top-row item that starts at the parent's start and either
 * stops 20dp before an anchor or runs to the parent's end.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.dalreren.perftest.MedalTaskState

/**
 * 结束端根据条件链接到锚点起始端（间距 20dp）或父布局结束端
 */
internal class ConditionalStartConstraints(
    private val condition: Boolean,
    private val taskState: MedalTaskState,
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            // Room for the anchor is kept only when both the flag and taskState.isAvailable() are
            // true; if either is false, the end links to the parent's end and the item takes the
            // full width.
            if (condition && taskState.isAvailable()) {
                end.linkTo(anchor.start, 20.dp)
            } else {
                end.linkTo(parent.end)
            }
            width = Dimension.Companion.a()
        }
    }
}
