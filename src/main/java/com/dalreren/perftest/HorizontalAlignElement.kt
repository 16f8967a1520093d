/*
 * Compose modifier element that carries a horizontal alignment into a HorizontalAlignNode. create
 * builds a new node, and update pushes the alignment into a node that Compose reuses. Equality and
 * hashing depend only on the alignment.
 */
package com.dalreren.perftest

import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

/**
 * 水平排列方式修饰符元素
 */
class HorizontalAlignElement(
    private val horizontal: Alignment.Horizontal
) : ModifierNodeElement<HorizontalAlignNode>() {

    override fun create(): HorizontalAlignNode {
        return HorizontalAlignNode(horizontal)
    }

    override fun update(node: HorizontalAlignNode) {
        node.setHorizontal(horizontal)
    }

    override fun hashCode(): Int {
        return horizontal.hashCode()
    }

    /**
     * Two elements with the same alignment compare equal, which lets Compose treat an unchanged
     * alignment as unchanged.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? HorizontalAlignElement ?: return false
        return horizontal == otherModifier.horizontal
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "align"
        value = horizontal
    }

}
