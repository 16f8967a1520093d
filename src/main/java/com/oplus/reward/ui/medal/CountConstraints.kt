package com.oplus.reward.ui.medal

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Defines constraints for the medal count text within a medal list item.
 *
 * @param dp The margin between the count element and the parent's anchor.
 */
private class CountConstraints(
    private val dp: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Centres the count horizontally within the parent, with no extra margins.
        scope.linkTo(
            scope.parent.start,
            scope.parent.end
        )
        // Anchors the count's bottom edge to the parent's anchor, offset by dp.
        scope.bottom.linkTo(
            scope.parent.bottom,
            dp
        )
    }
}
