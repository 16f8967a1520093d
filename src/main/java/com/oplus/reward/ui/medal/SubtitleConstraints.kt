package com.oplus.reward.ui.medal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Defines constraints for the subtitle text below the user's name.
 *
 * @param medalTitle The reference the subtitle is linked to.
 * @param guidelineUserInfo The reference bounding the subtitle on the other side.
 */
private class SubtitleConstraints(
    private val medalTitle: ConstrainedLayoutReference,
    private val guidelineUserInfo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Horizontal extent is bounded by medalTitle on one side and guidelineUserInfo on the
        // other.
        scope.linkTo(
            medalTitle.end,
            guidelineUserInfo.end,
        )
        // Placed directly against medalTitle with no margin, so the subtitle follows the title's
        // position.
        scope.top.linkTo(
            medalTitle.top
        )
    }
}
