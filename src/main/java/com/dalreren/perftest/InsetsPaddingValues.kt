/*
 * Supplies Compose padding made of a settable base padding per side plus, where enabled, the
 * matching window inset converted from pixels to dp through the given density. The base paddings
 * and apply flags are Compose mutable states, so a layout that read them through the calculate
 * methods is invalidated when a setter changes them. The left and right sides are resolved against
 * the layout direction. Insets are read fresh on each calculation rather than stored.
 */
package com.dalreren.perftest

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.Insets

class InsetsPaddingValues(private val insets: Insets, private val density: Density) :
    PaddingValueProvider {

    private val applyLeftInset = mutableStateOf(false)
    private val applyTopInset = mutableStateOf(false)
    private val applyRightInset = mutableStateOf(false)
    private val applyBottomInset = mutableStateOf(false)
    /**
     * Base paddings start at 0.dp and the apply flags at false, so a new instance yields zero
     * padding on every side until a setter is called.
     */
    private val leftPaddingState = mutableStateOf(0.dp)
    private val topPaddingState = mutableStateOf(0.dp)
    private val rightPaddingState = mutableStateOf(0.dp)
    private val bottomPaddingState = mutableStateOf(0.dp)

    val bottomPadding: Float
        get() = bottomPaddingState.value.value

    val rightPadding: Float
        get() = rightPaddingState.value.value

    val leftPadding: Float
        get() = leftPaddingState.value.value


    /**
     * Example: with bottomPadding 8 and the bottom inset applied, insets.bottom of 48 px at
     * density 2 becomes 24 dp, giving 32 dp.
     */
    override fun calculateBottomPadding(): Dp {
        return Dp(
            bottomPadding + (if (isApplyBottomInset) with(density) { insets.bottom.toDp() } else Dp(0f)).value
        )
    }

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp {
        return when (layoutDirection) {
            LayoutDirection.Ltr -> Dp(
                leftPadding + (if (isApplyLeftInset) with(density) { insets.left.toDp() } else Dp(0f)).value,
            )

            // In Rtl the left edge uses the right base padding and the right apply flag, while the
            // inset amount still comes from insets.left.
            LayoutDirection.Rtl -> Dp(
                rightPadding + (if (isApplyRightInset) with(density) { insets.left.toDp() } else Dp(0f)).value,
            )
        }
    }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp {
        return when (layoutDirection) {
            LayoutDirection.Ltr -> Dp(
                rightPadding + (if (isApplyRightInset) with(density) { insets.right.toDp() } else Dp(0f)).value,
            )

            // In Rtl the right edge uses the left base padding and the left apply flag, with the
            // inset amount taken from insets.right.
            LayoutDirection.Rtl -> Dp(
                leftPadding + (if (isApplyLeftInset) with(density) { insets.right.toDp() } else Dp(0f)).value,
            )
        }
    }

    override fun calculateTopPadding(): Dp {
        return Dp(
            topPadding + (if (isApplyTopInset) with(density) { insets.top.toDp() } else Dp(0f)).value
        )
    }

    val isApplyBottomInset: Boolean
        get() = applyBottomInset.value

    val isApplyRightInset: Boolean
        get() = applyRightInset.value

    val isApplyLeftInset: Boolean
        get() = applyLeftInset.value

    val topPadding: Float
        get() = topPaddingState.value.value

    val isApplyTopInset: Boolean
        get() = applyTopInset.value

    /**
     * The float is stored as a dp value, not as pixels; setting 16f means 16.dp.
     */
    fun setBottomPadding(padding: Float) {
        this.bottomPaddingState.value = Dp(padding)
    }

    fun setRightPadding(padding: Float) {
        this.rightPaddingState.value = Dp(padding)
    }

    fun setLeftPadding(padding: Float) {
        this.leftPaddingState.value = Dp(padding)
    }

    fun setTopPadding(padding: Float) {
        this.topPaddingState.value = Dp(padding)
    }

    fun setApplyBottomInset(apply: Boolean) {
        applyBottomInset.value = apply
    }

    fun setApplyRightInset(apply: Boolean) {
        applyRightInset.value = apply
    }

    fun setApplyLeftInset(apply: Boolean) {
        applyLeftInset.value = apply
    }

    fun setApplyTopInset(apply: Boolean) {
        applyTopInset.value = apply
    }
}
