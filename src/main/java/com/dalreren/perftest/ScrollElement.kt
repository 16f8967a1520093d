/*
 * Modifier element that creates a ScrollNode from a scroll state, a reverse flag and an
 * orientation. On update it pushes the same three values to an existing node. Its equals and
 * hashCode compare all three, and the inspector lists them under "scroll".
 */
package com.dalreren.perftest

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

class ScrollElement(
    private val scrollState: ScrollState,
    private val reverseScrolling: Boolean,
    private val isVertical: Boolean
) : ModifierNodeElement<ScrollNode>() {
    override fun create(): ScrollNode = ScrollNode(scrollState, reverseScrolling, isVertical)

    override fun update(node: ScrollNode) {
        node.skip(scrollState)
        node.updateReverseScrolling(reverseScrolling)
        node.updateVertical(isVertical)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ScrollElement) return false
        return scrollState == other.scrollState &&
                reverseScrolling == other.reverseScrolling &&
                isVertical == other.isVertical
    }

    /**
     * Hashes the same three fields that equals compares.
     */
    override fun hashCode(): Int =
        (scrollState.hashCode() * 31 + reverseScrolling.hashCode()) * 31 + isVertical.hashCode()

    override fun InspectorInfo.inspectableProperties() {
        name = "scroll"
        properties["state"] = scrollState
        properties["reverseScrolling"] = reverseScrolling
        properties["isVertical"] = isVertical
    }
}
