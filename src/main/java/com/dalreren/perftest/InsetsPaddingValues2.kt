/*
 * WindowInsets that reports stored pixel edges from an InsetsValues kept in Compose mutable state.
 * Snapshot reads of insets are tracked, and assigning a new value notifies readers. Density and
 * layout direction are ignored, and name only labels the string form.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Named insets whose values are held in observable state.
 */
internal class InsetsPaddingValues2(
        insets: InsetsValues,
        private val name: String
) : WindowInsets {
    /**
     * Always returns the stored left value, even for right-to-left layout.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int = insets.left

    override fun getTop(density: Density): Int = insets.top

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int = insets.right

    override fun getBottom(density: Density): Int = insets.bottom

    /**
     * The constructor parameter insets, not the property, seeds this state, because in
     * initializers the parameter shadows the same-named property.
     */
    private val insetsState: MutableState<InsetsValues> = mutableStateOf(insets)

    var insets: InsetsValues
        get() { return insetsState.value }
        set(value) { insetsState.value = value }

    /**
     * Equality and hash follow only the current insets value. name is ignored, and both results
     * change whenever insets is reassigned.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InsetsPaddingValues2) return false
        return insets == other.insets
    }

    override fun hashCode(): Int = insets.hashCode()

    /**
     * The name appears only in toString.
     */
    override fun toString(): String = "$name(left=${insets.left}, top=${insets.top}, right=${insets.right}, bottom=${insets.bottom})"
}
