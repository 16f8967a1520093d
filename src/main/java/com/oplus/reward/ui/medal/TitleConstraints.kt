package com.oplus.reward.ui.medal

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Defines constraints for the title text within a medal list item.
 *
 * @param medalGroupBottom The reference whose anchor bounds the title.
 * @param margin The margin from the parent's anchor.
 */
private class TitleConstraints(
    private val medalGroupBottom: ConstrainedLayoutReference,
    private val margin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Centres the title horizontally within the parent, with 7dp on each side.
        scope.linkTo(
            scope.parent.start,
            scope.parent.end,
            7.dp,
            7.dp
        )
        // Sits below medalGroupBottom with the given margin; bias 0 pins it to the top of the
        // available space rather than centring it.
        scope.linkTo(
            scope.parent.top,
            medalGroupBottom.top,
            margin,
            8.dp,
            bias = 0f
        )
    }
}
