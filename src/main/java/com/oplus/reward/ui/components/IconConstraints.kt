/*
 * Constrains a layout element to the parent's start edge with the given margin, centres it
 * vertically between parent top and bottom, and fixes it at 36 by 36 dp; invoking the instance
 * applies these constraints.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class IconConstraints(
    private val margin: Float
) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, Dp(margin))
        constrainAs.linkTo(
            top = constrainAs.parent.top,
            bottom = constrainAs.parent.bottom
        )
        constrainAs.width = Dimension.value(36.dp)
        constrainAs.height = Dimension.value(36.dp)
    }

    override fun invoke(using: ConstrainScope) {
        applyConstraints(using)
    }
}
