/*
 * Constrains a layout element to sit against the parent's end edge with the given margin,
 * vertically centred between parent top and bottom, at a fixed 52 by 26 dp; invoking the instance
 * applies these constraints.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class ActionConstraints(
    private val margin: Float
) : (ConstrainScope) -> Unit {
    fun applyConstraints(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(constrainAs.parent.end, Dp(margin))
        constrainAs.linkTo(
            top = constrainAs.parent.top,
            bottom = constrainAs.parent.bottom
        )
        constrainAs.width = Dimension.value(52.dp)
        constrainAs.height = Dimension.value(26.dp)
    }

    override fun invoke(using: ConstrainScope) {
        applyConstraints(using)
    }
}
