/*
 * Supplies a constrainAs block for a list area that spans the parent's width, starts 32dp below
 * the parent's top and ends at one of two anchors depending on whether the medal item has tasks.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.dalreren.perftest.MedalSeriesItem

/**
 * 顶部距父布局 32dp；有任务时底部链接到任务锚点，
 * 否则链接到空状态锚点并设置高度
 */
internal class TaskListConstraints(
    private val medalItem: MedalSeriesItem,
    private val emptyAnchor: ConstrainedLayoutReference,
    private val taskAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top, 32.dp)

            // Null and empty task lists are handled alike; for example, tasks = [] links the
            // bottom to emptyAnchor.top and stretches the height from the 32dp margin down to that
            // anchor.
            if (medalItem.tasks.isNullOrEmpty()) {
                bottom.linkTo(emptyAnchor.top)
                height = Dimension.fillToConstraints
            } else {
                // With tasks present, the height is left unchanged, so the item keeps its own size
                // and is centered between the 32dp top margin and taskAnchor's top.
                bottom.linkTo(taskAnchor.top)
            }
        }
    }
}
