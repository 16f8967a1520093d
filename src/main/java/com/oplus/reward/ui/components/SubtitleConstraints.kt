/*
 * Places an element 3 dp below titleRef and 12 dp above the parent bottom, with start and end
 * aligned to titleRef's start and end; the width fills that span, so it matches titleRef's
 * horizontal extent.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class SubtitleConstraints(
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(titleRef.bottom, 3.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 12.dp)
        constrainAs.linkTo(
            start = titleRef.start,
            end = titleRef.end
        )
        constrainAs.width = Dimension.fillToConstraints
    }

    override fun invoke(using: ConstrainScope) {
        applyConstraints(using)
    }
}
