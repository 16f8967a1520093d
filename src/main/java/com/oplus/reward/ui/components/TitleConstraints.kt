/*
 * Places an element 12 dp below the parent top and horizontally between iconRef's end and
 * titleRef's start, with 16 dp margins on both sides; the width fills the space left, so the
 * element stretches between those two references.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class TitleConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, 12.dp)
        constrainAs.linkTo(
            start = iconRef.end,
            end = titleRef.start,
            startMargin = 16.dp,
            endMargin = 16.dp
        )
        constrainAs.width = Dimension.fillToConstraints
    }

    override fun invoke(using: ConstrainScope) {
        applyConstraints(using)
    }
}
