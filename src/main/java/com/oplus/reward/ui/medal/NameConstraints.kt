package com.oplus.reward.ui.medal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Defines constraints for the user name text within the user information header.
 *
 * @param medalScore The reference the name is linked to.
 * @param guidelineUserInfo The reference bounding the name on the other side.
 */
private class NameConstraints(
    private val medalScore: ConstrainedLayoutReference,
    private val guidelineUserInfo: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The name spans horizontally between the medalScore anchor and the guidelineUserInfo
        // anchor.
        scope.linkTo(
            medalScore.start,
            guidelineUserInfo.start,
        )
        // 16dp gap between the medalScore reference and the top of the name.
        val topMargin = 16.dp
        scope.top.linkTo(
            medalScore.bottom,
            topMargin
        )
    }
}
