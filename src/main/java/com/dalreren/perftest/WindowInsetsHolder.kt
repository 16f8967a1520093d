/*
 * Holds one window inset type's insets and visibility in Compose observable state and exposes the
 * insets as WindowInsets, so sides read during composition follow later updates. Equality and
 * hashing use the type mask alone.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Insets of a single window inset type, kept in observable state.
 */
class WindowInsetsHolder(
    private val type: Int,
    private val label: String,
) : WindowInsets {

    private var insetsState = mutableStateOf(Insets.NONE)

    val insets: Insets
        get() = insetsState.value

    private var visible = mutableStateOf(true)

    fun setInsets(insets: Insets) {
        insetsState.value = insets
    }

    fun setVisible(visible: Boolean) {
        this.visible.value = visible
    }

    fun update(windowInsets: WindowInsetsCompat, type: Int) {
        // A type of 0 updates unconditionally; otherwise any shared bit counts. Example: this.type
        // 2 with type 3 gives 3 and 2 = 2, so it updates; with type 4 the result is 0 and nothing
        // changes.
        if (type == 0 || (type and this.type) != 0) {
            setInsets(windowInsets.getInsets(this.type))
            setVisible(windowInsets.isVisible(this.type))
        }
    }

    /**
     * Density and layout direction are not used; the stored side is returned as is.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.left
    }

    override fun getTop(density: Density): Int {
        return insets.top
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.right
    }

    override fun getBottom(density: Density): Int {
        return insets.bottom
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInsetsHolder) return false
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String = "$label(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
}
