package com.oplus.reward.ui.medal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Defines constraints for a leading icon within a user information header or similar composable.
 *
 * This class implements the [Function1] interface to provide layout constraints
 * for a [ConstrainScope].
 *
 * @param medalTitle The reference the icon is positioned next to.
 */
private class LeadingIconConstraints(
    private val medalTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Sits between medalTitle and the parent, with a 32dp margin.
        scope.linkTo(
            medalTitle.end,
            scope.parent.end,
            32.dp
        )
    }
}
