/*
 * Modifier element that hands a Measured-to-Int block to an AlignedNode.AlignByNode: create builds
 * the node once, and update writes the new block into the existing node when an unequal element
 * replaces this one.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.Measured
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class AlignByElement2(
    private val block: (Measured) -> Int
) : ModifierNodeElement<AlignedNode.AlignByNode>() {
    override fun create() = AlignedNode.AlignByNode(block)
    override fun update(node: AlignedNode.AlignByNode) {
        node.block = block
    }

    // Elements are equal only when they share the same block instance.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherElement = other as? AlignByElement2 ?: return false
        return block === otherElement.block
    }

    /**
     * Keyed on the block just like equals, so a new lambda instance makes two elements differ.
     */
    override fun hashCode(): Int = block.hashCode()

    override fun InspectorInfo.inspectableProperties() {
        name = "alignBy"
        value = block
    }
}
