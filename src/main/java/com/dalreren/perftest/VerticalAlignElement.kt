/*
 * Compose calls create once for a new modifier and calls update when a later element compares
 * unequal, so the existing node keeps its state while only its alignment changes.
 */
package com.dalreren.perftest

import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/** Modifier element that hands a vertical [Alignment] to its node. */
class VerticalAlignElement(
    private val alignment: Alignment.Vertical
) : ModifierNodeElement<VerticalAlignNode>() {

    override fun create() = VerticalAlignNode(alignment)

    override fun update(node: VerticalAlignNode) {
        node.updateAlignment(alignment)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "align"
        value = alignment
    }

    /**
     * Comparing only the alignment lets Compose skip update when the new modifier has the same
     * alignment; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? VerticalAlignElement ?: return false
        return alignment == otherModifier.alignment
    }

    override fun hashCode(): Int {
        return alignment.hashCode()
    }
}
