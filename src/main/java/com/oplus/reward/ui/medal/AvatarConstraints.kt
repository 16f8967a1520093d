package com.oplus.reward.ui.medal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Links the avatar to the parent and fixes both of its dimensions to 60dp.
 *
 * @param margin The margin from the parent's anchor.
 */
private class AvatarConstraints(
    private val margin: Dp,
) : (ConstrainScope) -> Unit {
    /**
     * The avatar is fixed at 60dp square regardless of content, so the image scales to fit this
     * box.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(
            scope.parent.top,
            margin
        )
        // The 32dp offset is fixed here, independent of margin.
        scope.start.linkTo(
            scope.parent.start,
            32.dp
        )
        scope.width = Dimension.value(60.dp)
        scope.height = Dimension.value(60.dp)
    }
}
