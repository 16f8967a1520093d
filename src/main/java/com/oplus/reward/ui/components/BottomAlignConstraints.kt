/*
 * Stateless singleton constrainAs block that pins an item to the parent's bottom edge at full
 * width.
 */
package com.oplus.reward.ui.components

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 底部对齐父布局的约束
 */
internal object BottomAlignConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        with(ref) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
